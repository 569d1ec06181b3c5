package app.objects.supporting;

import app.objects.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides methods to operate on a List&lt;Point&gt; object and it's internal
 * Point objects.
 * <p>
 * 
 */

public class ListPointTool {

     // add all elements in list to targetList
     public static List<Point> addTo(List<Point> list, List<Point> targetList) {

          for (int i = 0; i < list.size(); i++) {
               targetList.add(list.get(i));
          }

          return targetList;
     }

     // add the elements in list that are not yet in targetList
     public static List<Point> addTo(List<Point> list, List<Point> targetList,
               boolean unique) {

          for (int i = 0; i < list.size(); i++) {
               Point p = list.get(i);

               // The unique flag is never read; this overload always skips points already in
               // targetList, checking against points added earlier in the same call too.
               if (!inList(p, targetList)) {
                    targetList.add(list.get(i));
               }
          }
          return targetList;
     }

     /**
      * Returns a list of Lists&lt;Point&gt; sorted by ascending x position.
      * 
      * @param list
      *            the list of Points to sort by x position.
      * @param unique
      *            should it include only unique points?
      * @return the multi list of Points
      */
     public static List<List<Point>> getAscendingMultipleX(List<Point> list,
               boolean unique) {

          // the result
          List<List<Point>> lists = new ArrayList<List<Point>>();

          // be sure we have a list
          if (list.size() > 0) {

               int min = list.get(0).x;
               int max = list.get(0).x;
               List<Point> listm;

               // find min and max x values in list
               for (int i = 1; i < list.size(); i++) {
                    min = Math.min(min, list.get(i).x);
                    max = Math.max(max, list.get(i).x);
               }

               // find all points with an x, add to result, and add points to
               // listm
               for (int x = min; x <= max; x++) {

                    // A sublist is added for every x in range, even when empty, so sublist k holds
                    // the points with x == min + k.
                    listm = new ArrayList<Point>();

                    // Walking backwards keeps the lower indices valid while matched points are
                    // removed from the caller's list.
                    for (int i = list.size() - 1; i >= 0; i--) {

                         if (list.get(i).x == x) {
                              if (unique) {
                                   if (!inList(list.get(i), listm)) {
                                        listm.add(list.get(i));
                                   }
                              } else {
                                   listm.add(list.get(i));
                              }

                              // remove listed point from original list
                              list.remove(i);
                         }
                    }

                    // listm has all points with current x
                    lists.add(listm);
               }
          }

          return lists;
     }

     /**
      * Returns a list of Lists&lt;Point&gt; sorted by ascending y position.
      * 
      * @param list
      *            the list of Points to sort by y position.
      * @param unique
      *            should it include only unique points?
      * @return the multi list of Points
      */
     public static List<List<Point>> getAscendingMultipleY(List<Point> list,
               boolean unique) {
          List<List<Point>> lists = new ArrayList<List<Point>>();

          // be sure we have a list
          if (list.size() > 0) {

               int min = list.get(0).y;
               int max = list.get(0).y;
               List<Point> listm;

               // find min and max y values in list
               for (int i = 1; i < list.size(); i++) {
                    min = Math.min(min, list.get(i).y);
                    max = Math.max(max, list.get(i).y);
               }

               // find all points with an y, add to result, and add points to
               // listm
               for (int y = min; y <= max; y++) {

                    listm = new ArrayList<Point>();

                    for (int i = list.size() - 1; i >= 0; i--) {

                         if (list.get(i).y == y) {
                              if (unique) {
                                   if (!inList(list.get(i), listm)) {
                                        listm.add(list.get(i));
                                   }
                              } else {
                                   listm.add(list.get(i));
                              }

                              // remove listed point from original list
                              list.remove(i);
                         }
                    }

                    // listm has all points with current y
                    lists.add(listm);
               }
          }

          return lists;
     }

     // go from lowest x value to highest in increments of 1
     public static List<Point> getAscendingX(List<Point> list) {

          List<Point> newList = new ArrayList<Point>();

          if (list.size() > 0) {

               int min = list.get(0).x;
               int max = list.get(0).x;

               // find min and max x values in list
               for (int i = 1; i < list.size(); i++) {
                    min = Math.min(min, list.get(i).x);
                    max = Math.max(max, list.get(i).x);
               }

               // find all points with an x, add to newList
               for (int x = min; x <= max; x++) {

                    for (int i = list.size() - 1; i >= 0; i--) {

                         if (list.get(i).x == x) {
                              if (!inList(list.get(i), newList)) {
                                   newList.add(list.get(i));

                                   // remove listed point from original list
                                   list.remove(i);
                              }
                         }
                    }
               }
          }

          return newList;
     }

     // go from lowest y value to highest in increments of 1
     public static List<Point> getAscendingY(List<Point> list) {

          List<Point> newList = new ArrayList<Point>();

          if (list.size() > 0) {

               int min = list.get(0).y;
               int max = list.get(0).y;

               // find min and max y values in list
               for (int i = 1; i < list.size(); i++) {
                    min = Math.min(min, list.get(i).y);
                    max = Math.max(max, list.get(i).y);
               }

               // find all points with an y, add to newList
               for (int y = min; y <= max; y++) {

                    for (int i = list.size() - 1; i >= 0; i--) {

                         if (list.get(i).y == y) {
                              if (!inList(list.get(i), newList)) {
                                   newList.add(list.get(i));

                                   // remove listed point from original list
                                   list.remove(i);
                              }
                         }
                    }
               }
          }

          return newList;
     }

     /**
      * Matching uses Point.equals, and each call is a linear scan, so the unique variants are
      * quadratic in list size.
      */
     public static boolean inList(Point p, List<Point> list) {

          if (list.size() == 0) {
               return false;
          }

          for (int i = 0; i < list.size(); i++) {
               if (p.equals(list.get(i))) {
                    return true;
               }
          }

          return false;
     }

     public static void main(String[] args) {
          List<Point> list = new ArrayList<Point>();
          list.add(new Point(-5, 5));
          list.add(new Point(0, 5));
          list.add(new Point(-2, 5));
          list.add(new Point(-1, 5));
          list.add(new Point(3, 5));
          list.add(new Point(4, 5));
          list.add(new Point(5, 5));
          list.add(new Point(1, 5));
          list.add(new Point(2, 5));
          list.add(new Point(-3, 5));

          System.out.println("list.size: " + list.size());

          list = ListPointTool.getAscendingX(list);
          System.out.println("list.size: " + list.size());
          for (int i = 0; i < list.size(); i++) {
               System.out.println(list.get(i));
          }
     }

     // reverse order of list and add to clone and return clone
     public static List<Point> reverse(List<Point> list) {

          List<Point> clone = new ArrayList<Point>();

          if (list.size() > 0) {

               for (int i = list.size() - 1; i >= 0; i--) {
                    clone.add(list.get(i));
               }
          }
          return clone;
     }

     // add position to each original Point value, add to new list, and return
     // the list
     public static List<Point> translate(Point position, List<Point> list) {
          List<Point> newPoints = new ArrayList<Point>();

          for (int i = 0; i < list.size(); i++) {
               Point p = list.get(i);
               // New Point objects are built, so the input list and its points are left unchanged.
               newPoints
                         .add(new Point(position.x + p.x, position.y + p.y));
          }
          return newPoints;
     }
}
