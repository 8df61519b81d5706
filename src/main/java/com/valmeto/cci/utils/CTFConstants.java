/*
 * Gathers shared strings for name validation and result reporting: regex classes of the characters
 * forbidden in each kind of name, readable versions of those sets for messages, fragments for
 * formatting output, message texts, labels for object kinds, and a fixed list of expected ODBC
 * type names.
 */
package com.valmeto.cci.utils;

import java.util.Arrays;
import java.util.List;

public class CTFConstants{
	
	/**
	 * Each pattern is one regex character class, so it matches a single character. Inside the
	 * brackets '.', '(' and '|' are literal, while '[', ']' and '-' must be escaped, and newline,
	 * tab and carriage return are real control characters. The sets differ only slightly: the
	 * default one also forbids '-', the data type one adds a space, and the library one allows '.'
	 * and ':' but forbids a space.
	 */
	public static final String PLG_DEFAULT_INVALID_CHARS =  "[.+\\-=|~`\\!%^\"&*()\\[\\]{}';:?,<>\n\t\r]";
	public static final String PLG_DBTYPENAME_INVALID_CHARS =  "[.+=|~`\\!%^\"&*()\\[\\]{}';:?,<>\n\t\r]";
	public static final String PLG_DATATYPENAME_INVALID_CHARS =  "[.+=|~` \\!%^\"&*()\\[\\]{}';:?,<>\n\t\r]";
	public static final String PLG_LIBNAME_INVALID_CHARS =  "[+=| ~`!%^\"&*()\\[\\]{}';?,<>\n\t\r]";
	public static final String PLG_ATTRNAME_INVALID_CHARS =  "[.+=|~`\\!%^\"&*()\\[\\]{}';:?,<>\n\t\r]";
	public static final String PLG_TEMPLATENAME_INVALID_CHARS = "[.+=|~`\\!%^\"&*()\\[\\]{}';:?,<>\n\t\r]";
	
	/**
	 * These are readable counterparts of the patterns above for printing in warnings. Here "\\n",
	 * "\\t" and "\\r" are two-character text, and "<space>" marks a forbidden space.
	 */
	public static final String PLG_DEFAULT_INVALID_CHARS_DISPLAY =  ". + - = | ~ ` \\ ! % ^ \" & * ( ) [ ] { } ' ; : ? , < > \\n \\t \\r";
	public static final String PLG_DBTYPENAME_INVALID_CHARS_DISPLAY = ". + = | ~ ` \\ ! % ^ \" & * ( ) [ ] { } ' ; : ? , < > \\n \\t \\r";
	public static final String PLG_DATATYPENAME_INVALID_CHARS_DISPLAY = ". + = | ~ ` \\ ! % ^ \" & * ( ) [ ] { } ' ; : ? , < > \\n \\t \\r <space>";
	public static final String PLG_LIBNAME_INVALID_CHARS_DISPLAY = "+ = | ~ ` ! % ^ \" & * ( ) [ ] {  } ' ; ? , < > \\n \\t \\r <space>";
	public static final String PLG_ATTRNAME_INVALID_CHARS_DISPLAY =  ". + = | ~ ` \\ ! % ^ \" & * ( ) [ ] { } ' ; : ? , < > \\n \\t \\r";
	public static final String PLG_TEMPLATENAME_INVALID_CHARS_DIPSLAY =  ". + = | ~ ` \\ ! % ^ \" & * ( ) [ ] { } ' ; : ? , < > \\n \\t \\r";
	
	/**
	 * The quotes carry a space on their inner side, so OPENING_QUOTES + "abc" + CLOSING_QUOTES
	 * yields a quote, a space, abc, a space and a quote.
	 */
	public static final String OPENING_QUOTES = "\" ";
	public static final String CLOSING_QUOTES = " \"";
	public static final String COLON =  " : ";
	public static final String NEWLINE = "\n";
	
	/*Message Constants*/
	public static final String WARNING_MESSAGE = " These characters should be avoided -> ";
	public static final String UNMARSHALL_EXCEPTION_MESSAGE = "Exception occured during Unmarshalling"; 
	public static final String TESTNG_EXCEPTION_MESSAGE = "Exception occured during Test suite execution"; 
	public static final String NAMES_VALID_MESSAGE = "All names are valid";
	public static final String ODBC_TYPES_VALID_MESSAGE = "All ODBC Types are matched"; 
	public static final String ODBC_TYPES_NOT_MATCHED_MESSAGE = "The following ODBC types are not matched -> "; 
	public static final String NAMES_INVALID_MESSAGE = "Invalid Names are  -> "; 
	
	/*Object Names*/
	public static final String LIBRARY_NAME = "LIBRARY NAME";
	public static final String PLUGIN_NAME = "PLUGIN NAME";
	public static final String ATTRIBUTE_NAME = "ATTRIBUTE NAME";
	public static final String CONNECTION_NAME = "CONNECTION NAME";
	public static final String DBTYPE_NAME = "DBTYPE NAME";
	public static final String DATATYPE_NAME = "DATA TYPE NAME";
	public static final String TEMPLATE_NAME = "TEMPLATE NAME";
	
	/*Comparison result messages*/
	public static final String EXTRA_ITEMS_MESSAGE = "Not expected but present Items : ";
	public static final String ALL_MATCH_MESSAGE = "All match";
	public static final String UNMATCHED_PATTERNS_MESSAGE = "Expected but Missing Item Patterns : ";
	
	
	/*Expected ODBC types*/
	public final static List<String> ODBC_expected_types_list = Arrays.asList("SQL_DOUBLE","SQL_CHAR","SQL_DATE","SQL_TIME","SQL_SMALLINT","SQL_VARBINARY","SQL_DECIMAL","SQL_WVARCHAR","SQL_WCHAR","SQL_VARCHAR","SQL_WLONGVARCHAR","SQL_BIT", "SQL_BIGINT","SQL_LONGVARBINARY", "SQL_LONGVARCHAR", "SQL_MONEY","SQL_INTEGER","SQL_IDENTITY","SQL_REAL","SQL_TINYINT","SQL_BINARY","SQL_NUMERIC","SQL_TIMESTAMP","SQL_FLOAT");
	
}
