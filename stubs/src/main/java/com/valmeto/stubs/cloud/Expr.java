/* Stand-in for the cloud integration service: the small part of its transformation expression language that the
 * stand-in agent evaluates (filter conditions and data-driven conditions). */
package com.valmeto.stubs.cloud;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Literals (numbers, 'text', NULL, TRUE, FALSE, DD_INSERT 0, DD_UPDATE 1, DD_DELETE 2, DD_REJECT 3), field names,
 * comparisons (= != &lt;&gt; &lt; &lt;= &gt; &gt;=), AND, OR, NOT, parentheses and the functions IIF(c, a, b),
 * ISNULL(x) and DECODE(x, v1, r1, ..., default). Anything else is refused with an IllegalArgumentException.
 */
final class Expr {
	private static final Pattern TOKEN = Pattern.compile(
			"\\s*(?:(\\d+(?:\\.\\d+)?)|'((?:[^']|'')*)'|([A-Za-z_$][A-Za-z0-9_$#]*)|(<=|>=|!=|<>|=|<|>|\\(|\\)|,))");
	private final List<String> tokens = new ArrayList<>();
	private final List<Integer> kinds = new ArrayList<>();
	private final String text;
	private int pos;
	private Map<String, Object> row;

	private Expr(String text) {
		this.text = text;
		Matcher m = TOKEN.matcher(text);
		int at = 0;
		while (at < text.length()) {
			if (text.substring(at).trim().isEmpty())
				break;
			if (!m.find(at) || m.start() != at)
				throw new IllegalArgumentException("Cannot read the expression [" + text + "] at: " + text.substring(at).trim());
			for (int g = 1; g <= 4; g++)
				if (m.group(g) != null) {
					tokens.add(g == 2 ? m.group(g).replace("''", "'") : m.group(g));
					kinds.add(g);
				}
			at = m.end();
		}
	}

	/** The value of the expression for one row (field name to value). */
	static Object eval(String text, Map<String, Object> row) {
		Expr e = new Expr(text);
		e.row = row;
		Object value = e.or();
		if (e.pos != e.tokens.size())
			throw new IllegalArgumentException("Unexpected [" + e.tokens.get(e.pos) + "] in the expression [" + text + "]");
		return value;
	}

	static boolean truth(Object value) {
		if (value instanceof Boolean)
			return (Boolean) value;
		if (value instanceof Number)
			return ((Number) value).doubleValue() != 0;
		return false;
	}

	private boolean word(String w) {
		if (pos < tokens.size() && kinds.get(pos) != 2 && tokens.get(pos).equalsIgnoreCase(w)) {
			pos++;
			return true;
		}
		return false;
	}

	private void expect(String w) {
		if (!word(w))
			throw new IllegalArgumentException("Expected [" + w + "] in the expression [" + text + "]");
	}

	private Object or() {
		Object left = and();
		while (word("OR")) {
			Object right = and();
			left = truth(left) || truth(right);
		}
		return left;
	}

	private Object and() {
		Object left = not();
		while (word("AND")) {
			Object right = not();
			left = truth(left) && truth(right);
		}
		return left;
	}

	private Object not() {
		if (word("NOT"))
			return !truth(not());
		return comparison();
	}

	private Object comparison() {
		Object left = primary();
		for (String op : new String[] {"<=", ">=", "!=", "<>", "=", "<", ">"})
			if (word(op)) {
				Object right = primary();
				if (left == null || right == null)
					return null;
				int c = compare(left, right);
				switch (op) {
				case "<=": return c <= 0;
				case ">=": return c >= 0;
				case "=": return c == 0;
				case "<": return c < 0;
				case ">": return c > 0;
				default: return c != 0;
				}
			}
		return left;
	}

	/** Numbers by value, everything else by its text. */
	static int compare(Object a, Object b) {
		BigDecimal x = number(a);
		BigDecimal y = number(b);
		if (x != null && y != null)
			return x.compareTo(y);
		return String.valueOf(a).compareTo(String.valueOf(b));
	}

	static BigDecimal number(Object v) {
		if (v instanceof Boolean)
			return (Boolean) v ? BigDecimal.ONE : BigDecimal.ZERO;
		try {
			return v == null ? null : new BigDecimal(v.toString().trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private Object primary() {
		if (pos >= tokens.size())
			throw new IllegalArgumentException("The expression [" + text + "] ends too early");
		String t = tokens.get(pos);
		int kind = kinds.get(pos++);
		if (kind == 1)
			return new BigDecimal(t);
		if (kind == 2)
			return t;
		if (t.equals("(")) {
			Object v = or();
			expect(")");
			return v;
		}
		if (kind != 3)
			throw new IllegalArgumentException("Unexpected [" + t + "] in the expression [" + text + "]");
		switch (t.toUpperCase()) {
		case "NULL": return null;
		case "TRUE": return Boolean.TRUE;
		case "FALSE": return Boolean.FALSE;
		case "DD_INSERT": return BigDecimal.ZERO;
		case "DD_UPDATE": return BigDecimal.ONE;
		case "DD_DELETE": return BigDecimal.valueOf(2);
		case "DD_REJECT": return BigDecimal.valueOf(3);
		default:
		}
		if (word("(")) {
			List<Object> args = new ArrayList<>();
			if (!word(")")) {
				do
					args.add(or());
				while (word(","));
				expect(")");
			}
			return call(t.toUpperCase(), args);
		}
		if (!row.containsKey(t))
			throw new IllegalArgumentException("Unknown field [" + t + "] in the expression [" + text + "]");
		return row.get(t);
	}

	private Object call(String function, List<Object> args) {
		switch (function) {
		case "IIF":
			// Only the three-argument form is accepted here, unlike the service's IIF, where the
			// third argument is optional and a default value is returned when it is left out.
			if (args.size() == 3)
				return truth(args.get(0)) ? args.get(1) : args.get(2);
			break;
		case "ISNULL":
			if (args.size() == 1)
				return args.get(0) == null;
			break;
		case "DECODE":
			if (args.size() >= 3) {
				for (int i = 1; i + 1 < args.size(); i += 2)
					if (args.get(0) == null ? args.get(i) == null : args.get(i) != null && compare(args.get(0), args.get(i)) == 0)
						return args.get(i + 1);
				return args.size() % 2 == 0 ? args.get(args.size() - 1) : null;
			}
			break;
		default:
			throw new IllegalArgumentException("Function " + function + " is not supported by the stand-in agent");
		}
		throw new IllegalArgumentException("Wrong number of arguments for " + function + " in [" + text + "]");
	}
}
