/*
 * Shared SQL keywords that the table classes inherit and splice into create statements and sort
 * clauses.
 */
package com.ralsadex.launcherpro.provider.table;

public class ColumnTypes {
	public final static String NUMERIC = "numeric";
	public final static String TEXT = "text";
	public final static String BLOB = "blob";
	public final static String INTEGER = "integer";
	public final static String NULL_KEYWORD = "NULL";

	public final static String ASC = "asc";
	public final static String DESC = "desc";
}
