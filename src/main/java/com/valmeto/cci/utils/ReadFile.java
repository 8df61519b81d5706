/*
 * Reads a pipe-separated file into one AttributeProps, echoing each line to standard output. The
 * last line with three or more fields and a non-empty second field sets the name, value and type.
 * On a read error the stack trace is printed and the current result is returned.
 */
package com.valmeto.cci.utils;

import com.valmeto.cci.utility.AttributeProps;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class ReadFile {
	public static  AttributeProps readAttris(String fname) {

		BufferedReader br = null;
		String sCurrentLine;
		String[] attris = new String[3];
		AttributeProps attriProps=  new AttributeProps();
		try {

			br = new BufferedReader(new FileReader(fname));

			while ((sCurrentLine = br.readLine()) != null) {
				System.out.println(sCurrentLine);
				// The -1 limit keeps trailing empty fields, so "n|v|" yields three fields with an
				// empty type.
				attris=sCurrentLine.split("\\|", -1);

				if (attris.length >= 3 && !attris[1].isEmpty()) {
					attriProps.setAttriName(attris[0]);
					attriProps.setAttriValue(attris[1]);
					attriProps.setAttriType(attris[2]);
				}

			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (br != null)br.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}

		return attriProps;
	}
}
