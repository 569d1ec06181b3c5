/*
 * Holds a list of points together with one integer position, set once by the constructor and
 * returned unchanged by both getters.
 */
package app.objects.supporting;

import app.objects.Point;

import java.util.List;

public class ListPointIndex {

     List<Point> list;
     int index;

     public ListPointIndex(List<Point> list, int index) {
          this.list = list;
          this.index = index;
     }

     public List<Point> getList() {
          return list;
     }

     public int getIndex() {
          return index;
     }
}
