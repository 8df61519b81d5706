/*
 * Renders rows into a text table with a header line, a dash separator and one line per row.
 * addColumn fills two parallel lists, headers and getters, which createString reads by the same
 * index. It first turns every cell into a string to find column widths, then appendLine pads each
 * line to them.
 */
package com.valmeto.cci.utility;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Builds a plain text table: one column per addColumn call, in call order, each value taken from a
 * row by the column's function. Columns are padded to their widest cell, a null value prints as
 * "null".
 */
public class TableStringBuilder<T> {

	private final List<String> headers = new ArrayList<String>();
	private final List<Function<? super T, ?>> getters = new ArrayList<Function<? super T, ?>>();

	public TableStringBuilder<T> addColumn(String header, Function<? super T, ?> getter) {
		headers.add(header);
		getters.add(getter);
		return this;
	}

	public String createString(List<T> rows) {
		int cols = headers.size();
		List<String[]> cells = new ArrayList<String[]>();
		int[] widths = new int[cols];
		// Widths start at the header length, so a column is never narrower than its title.
		for (int c = 0; c < cols; c++) {
			widths[c] = headers.get(c).length();
		}
		if (rows != null) {
			for (T row : rows) {
				String[] line = new String[cols];
				for (int c = 0; c < cols; c++) {
					// A null row prints "null" in every column without calling the getters.
					line[c] = String.valueOf(row == null ? null : getters.get(c).apply(row));
					widths[c] = Math.max(widths[c], line[c].length());
				}
				cells.add(line);
			}
		}
		StringBuilder sb = new StringBuilder();
		appendLine(sb, headers.toArray(new String[0]), widths);
		StringBuilder separator = new StringBuilder();
		// The "-+-" joint lines up with the " | " between cells, e.g. widths 4 and 6 give
		// "-----+-------" under "Name | Status".
		for (int c = 0; c < cols; c++) {
			if (c > 0) {
				separator.append("-+-");
			}
			for (int i = 0; i < widths[c]; i++) {
				separator.append('-');
			}
		}
		sb.append(separator).append('\n');
		for (String[] line : cells) {
			appendLine(sb, line, widths);
		}
		return sb.toString();
	}

	private static void appendLine(StringBuilder sb, String[] values, int[] widths) {
		for (int c = 0; c < values.length; c++) {
			if (c > 0) {
				sb.append(" | ");
			}
			sb.append(values[c]);
			// The last cell is not padded, so lines carry no trailing spaces.
			if (c < values.length - 1) {
				for (int i = values[c].length(); i < widths[c]; i++) {
					sb.append(' ');
				}
			}
		}
		sb.append('\n');
	}
}
