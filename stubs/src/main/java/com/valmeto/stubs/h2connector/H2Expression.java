/* Stand-in connector (the connector under test, adapter ID h2demo): turns a platform expression (filter,
 * join or range condition over field names) into H2 SQL whose values are JDBC parameters. */
package com.valmeto.stubs.h2connector;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

public final class H2Expression {

	private static final Set<String> KEYWORDS = new HashSet<>(
			Arrays.asList("AND", "OR", "NOT", "IS", "NULL", "IN", "LIKE", "BETWEEN", "TRUE", "FALSE"));
	private static final Map<String, String> WORD_OPERATORS = new HashMap<>();
	static {
		WORD_OPERATORS.put("LESS", "<");
		WORD_OPERATORS.put("LESS_OR_EQUALS", "<=");
		WORD_OPERATORS.put("GREATER", ">");
		WORD_OPERATORS.put("GREATER_OR_EQUALS", ">=");
		WORD_OPERATORS.put("EQUALS", "=");
		WORD_OPERATORS.put("NOT_EQUALS", "<>");
	}

	private H2Expression() {
	}

	/**
	 * Appends the SQL of the expression to sql and its literals to params. A field reference (NAME,
	 * RECORD.NAME or a double-quoted name) becomes what columns gives for it; one it doesn't know fails.
	 */
	public static void translate(String expression, Function<String, String> columns, StringBuilder sql, List<Object> params) {
		int i = 0;
		int n = expression.length();
		while (i < n) {
			char c = expression.charAt(i);
			if (Character.isWhitespace(c)) {
				i++;
			} else if (c == '\'') {
				StringBuilder value = new StringBuilder();
				i++;
				while (true) {
					if (i >= n)
						throw new IllegalArgumentException("Unterminated string in expression: " + expression);
					if (expression.charAt(i) == '\'') {
						if (i + 1 < n && expression.charAt(i + 1) == '\'') {
							value.append('\'');
							i += 2;
							continue;
						}
						i++;
						break;
					}
					value.append(expression.charAt(i++));
				}
				params.add(value.toString());
				sql.append(" ?");
			} else if (Character.isDigit(c) || (c == '.' && i + 1 < n && Character.isDigit(expression.charAt(i + 1)))) {
				int start = i;
				while (i < n && (Character.isDigit(expression.charAt(i)) || expression.charAt(i) == '.'))
					i++;
				params.add(new BigDecimal(expression.substring(start, i)));
				sql.append(" ?");
			} else if (Character.isLetter(c) || c == '_' || c == '"') {
				int start = i;
				while (i < n && (Character.isLetterOrDigit(expression.charAt(i)) || "_$.\"".indexOf(expression.charAt(i)) >= 0)) {
					if (expression.charAt(i) == '"') {
						int close = expression.indexOf('"', i + 1);
						if (close < 0)
							throw new IllegalArgumentException("Unterminated name in expression: " + expression);
						i = close;
					}
					i++;
				}
				String word = expression.substring(start, i);
				String upper = word.toUpperCase();
				if (KEYWORDS.contains(upper)) {
					sql.append(' ').append(upper);
				} else if (WORD_OPERATORS.containsKey(upper)) {
					sql.append(' ').append(WORD_OPERATORS.get(upper));
				} else {
					String column = columns.apply(word.replace("\"", ""));
					if (column == null)
						throw new IllegalArgumentException("Unknown field '" + word + "' in expression: " + expression);
					sql.append(' ').append(column);
				}
			} else if ("<>!=".indexOf(c) >= 0) {
				int start = i;
				while (i < n && "<>!=".indexOf(expression.charAt(i)) >= 0)
					i++;
				String op = expression.substring(start, i);
				if (!Arrays.asList("=", "<", ">", "<=", ">=", "<>", "!=").contains(op))
					throw new IllegalArgumentException("Unknown operator '" + op + "' in expression: " + expression);
				sql.append(' ').append(op.equals("!=") ? "<>" : op);
			} else if ("(),+-*/".indexOf(c) >= 0) {
				sql.append(' ').append(c);
				i++;
			} else {
				throw new IllegalArgumentException("Unexpected '" + c + "' in expression: " + expression);
			}
		}
	}
}
