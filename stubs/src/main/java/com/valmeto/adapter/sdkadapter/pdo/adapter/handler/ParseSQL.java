/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.pdo.adapter.handler.ParseSQL: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.pdo.adapter.handler;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Recognises SQL text that is a single function call, e.g. "CALL proc(a, 'b')" or "myfunc(1)". */
public class ParseSQL {
	private static final Pattern CALL = Pattern.compile(
			"^\\s*(?:(?:CALL|EXEC|EXECUTE)\\s+)?([A-Za-z_][\\w$]*(?:\\.[A-Za-z_][\\w$]*)*)\\s*\\((.*)\\)\\s*;?\\s*$",
			Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

	/** The call, or null when the text is not a single function call. */
	public static AdapterFunctionMetadata parseFunction(String sql) {
		if (sql == null)
			return null;
		Matcher m = CALL.matcher(sql);
		if (!m.matches())
			return null;
		String name = m.group(1);
		if (name.equalsIgnoreCase("SELECT") || name.equalsIgnoreCase("INSERT") || name.equalsIgnoreCase("UPDATE")
				|| name.equalsIgnoreCase("DELETE") || name.equalsIgnoreCase("VALUES"))
			return null;
		List<String> args = splitArguments(m.group(2));
		if (args == null)
			return null;
		return new AdapterFunctionMetadata(name, args);
	}

	/** Top-level comma-separated arguments; null when quotes or parentheses do not balance. */
	private static List<String> splitArguments(String text) {
		List<String> args = new ArrayList<String>();
		StringBuilder cur = new StringBuilder();
		int depth = 0;
		char quote = 0;
		for (char c : text.toCharArray()) {
			if (quote != 0) {
				if (c == quote)
					quote = 0;
			} else if (c == '\'' || c == '"') {
				quote = c;
			} else if (c == '(') {
				depth++;
			} else if (c == ')') {
				if (--depth < 0)
					return null;
			} else if (c == ',' && depth == 0) {
				args.add(cur.toString().trim());
				cur.setLength(0);
				continue;
			}
			cur.append(c);
		}
		if (quote != 0 || depth != 0)
			return null;
		if (cur.toString().trim().length() > 0 || !args.isEmpty())
			args.add(cur.toString().trim());
		return args;
	}
}
