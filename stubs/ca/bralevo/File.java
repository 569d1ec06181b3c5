/*
 * Stand-in for the maker's library ca.bralevo, which no registry serves: the path separator.
 */
package ca.bralevo;

public class File {
	public static final String separator = java.io.File.separator;
}
