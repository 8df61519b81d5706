/*
 * Builds files on disk: small helpers create empty files, append UTF-8 text or `key=` property
 * stubs, and copy streams. The two mapping builders load a JSON template from the classpath and
 * rebuild its "content" object, putting the mapping name into name-like keys. They then patch the
 * template's "parameters" and "transformations" arrays through the configure helpers and write
 * "content" followed by "metadata" to mappingDir. The patches reach the output because Gson's
 * JsonObject.add keeps the same element objects, so the copied content and the template share
 * those arrays.
 */
package com.valmeto.cci.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valmeto.ctf.product.Params;
import com.valmeto.ctf.product.cloud.helper.RestUtils;
import com.valmeto.ctf.product.cloud.models.IICSParameterization;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every member is static and no fields are kept, so calls share nothing but the files they touch.
 */
public class WriteFile {

	/**
	 * fname must include a directory part, because getParentFile() returns null for a bare file
	 * name. IOExceptions are printed and not rethrown, so callers cannot tell whether the file was
	 * created.
	 */
	public static void createFile(String fname) {
		File file = new File(fname);
		try {
			file.getParentFile().mkdirs();
			// Deleting first matters because createNewFile only creates a file that does not yet
			// exist. Without the delete, an old file would keep its contents.
			if (file.exists()) {
				file.delete();
			}
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens the file in append mode on every call and closes it again, adding the text plus a line
	 * separator in UTF-8. Write errors are printed and swallowed.
	 */
	public static void writeStr(String fname, String text) {
		try (PrintWriter out = new PrintWriter(new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fname, true), StandardCharsets.UTF_8)))) {
			out.println(text);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies in 1024-byte chunks until read reports end of stream (-1). The finally block closes
	 * both streams even when a read or write fails, so callers must not reuse either stream
	 * afterwards.
	 */
	public static void usingStream(InputStream is, OutputStream os) throws IOException {
		try {
			byte buffer[] = new byte[1024];
			int length;
			while ((length = is.read(buffer)) > 0) {
				os.write(buffer, 0, length);
			}
		} finally {
			is.close();
			os.close();
		}
	}

	/**
	 * Creates any missing parent directories and does not fail when the directory already exists.
	 */
	public static void createDirectory(String dirName) throws IOException {
		Path path = Paths.get(dirName);
		Files.createDirectories(path);
	}

	/**
	 * Appends one section per map entry, in the LinkedHashMap's insertion order, with a blank line
	 * before each header and one "value=" line per item. For example, {"DB": ["host","port"]}
	 * gives a blank line, "##### DB #####", "host=" and "port=". Entries with empty lists produce
	 * no header at all.
	 */
	public static void createPropertiesFile(String fname, LinkedHashMap<String, List<String>> text) throws IOException{
		try (PrintWriter out = new PrintWriter(new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fname, true), StandardCharsets.UTF_8)))) {
			for (Map.Entry<String, List<String>> prop : text.entrySet()) {
				if (!prop.getValue().isEmpty()) {
					out.println("\n##### " + prop.getKey() + " #####");
					for (String val : prop.getValue()) {
						out.println(val + "=");
					}
				}
			}
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
			// Unlike writeStr, the exception is rethrown after printing, so callers see failures.
			throw e;
		}
	}
	/**
	 * File.renameTo reports failure by returning false rather than throwing.
	 */
	public static boolean renameFile(File oldFile, File newFile) throws IOException {
		return oldFile.renameTo(newFile);
	}

	/**
	 * Builds one mapping file from a template. Each part of the parameterization (source, target
	 * and lookup connection/object, plus the lookup condition) is patched only when it sets a
	 * default, an override flag or a type. txType and isDynamicRefresh then select joiner, rank or
	 * field-mapping patches on the transformations. The output is overwritten and holds only
	 * "content" and "metadata".
	 */
	public static void createMappingObjectFileCDI(Params testData, String fileTemplate, String mappingDir, IICSParameterization mappingIICSParam, HashMap<String, Object> txRuntimeAttr,String txType, boolean isDynamicRefresh) throws Exception {
		// The template is read as a classpath resource, so fileTemplate is a resource path, not a
		// file path. A missing resource gives null and leads to the "Unable to locate" exception
		// below.
		InputStream templateStream = RestUtils.class.getClassLoader().getResourceAsStream(fileTemplate);
		File outFile = new File(mappingDir + File.separator + mappingIICSParam.getName());
		JsonObject jsonObject = new JsonObject();
		JsonObject contentElementJsonObj = new JsonObject();
		JsonParser parser = new JsonParser();
		testData.getTestParams();
		// This value is used when the joiner case runs but txRuntimeAttr has no "joinType" entry.
		String joinType = "Normal Join";

		try {
			if (templateStream != null) {
				// create parent dir
				Path path = Paths.get(mappingDir);
				Files.createDirectories(path);
				if (path != null) {
					JsonElement jsonElement = new Gson().fromJson(parser.parse(new InputStreamReader(templateStream)), JsonElement.class);
					jsonObject = jsonElement.getAsJsonObject();

					Set<Map.Entry<String, JsonElement>> entrySet = jsonObject.getAsJsonObject("content").entrySet();
					for (Map.Entry<String, JsonElement> entry : entrySet) {
						// The match is a case-sensitive substring test, so both "name" and
						// "mappingname" are replaced but "displayName" is copied as is. Quotes are
						// stripped, so a mapping name of "\"m_orders\"" is written as m_orders.
						if (entry.getKey().contains("name")) {
							contentElementJsonObj.addProperty(entry.getKey(), mappingIICSParam.getName().replace("\"", ""));
						} else {
							contentElementJsonObj.add(entry.getKey(), entry.getValue());
						}
					}

					// The template's content must hold "parameters" and "transformations" arrays.
					// If either is absent, get returns null and the getAsJsonArray call fails.
					JsonArray jaParameters = jsonObject.getAsJsonObject("content").get("parameters").getAsJsonArray();
					JsonArray jaTransformations = jsonObject.getAsJsonObject("content").get("transformations").getAsJsonArray();
					if (mappingIICSParam.getSourceConnDefValue() != null ||
							mappingIICSParam.getSourceConnAllowRuntimeOverride() ||
							mappingIICSParam.getSourceConnectionType() != null) {
						configureConnectionParam(jaParameters, "srcConnection", mappingIICSParam.getSourceConnectionType(), mappingIICSParam.getSourceConnAllowRuntimeOverride(), mappingIICSParam.getSourceConnDefValue());
					}
					if (mappingIICSParam.getSourceObjDefValue() != null ||
							mappingIICSParam.getSourceObjAllowRuntimeOverride()) {
						configureObjectParam(jaParameters, "srcObject", mappingIICSParam.getSourceObjDefValue(), mappingIICSParam.getSourceObjAllowRuntimeOverride());
					}
					if (mappingIICSParam.getTargetConnDefValue() != null ||
							mappingIICSParam.getTargetConnAllowRuntimeOverride() ||
							mappingIICSParam.getTargetConnetionType() != null) {
						configureConnectionParam(jaParameters, "tgtConnection", mappingIICSParam.getTargetConnetionType(), mappingIICSParam.getTargetConnAllowRuntimeOverride(), mappingIICSParam.getTargetConnDefValue());
					}
					if (mappingIICSParam.getTargetObjDefValue() != null ||
							mappingIICSParam.getTargetObjAllowRuntimeOverride()) {
						configureObjectParam(jaParameters, "tgtObject", mappingIICSParam.getTargetObjDefValue(), mappingIICSParam.getTargetObjAllowRuntimeOverride());
					}
					if (mappingIICSParam.getLookupConnDefValue() != null ||
							mappingIICSParam.isLookupConnAllowRuntimeOverride() ||
							mappingIICSParam.getLookupConnectionType() != null) {
						configureConnectionParam(jaParameters, "lookupConnection", mappingIICSParam.getLookupConnectionType(), mappingIICSParam.isLookupConnAllowRuntimeOverride(), mappingIICSParam.getLookupConnDefValue());
					}
					if (mappingIICSParam.getLookupObjDefValue() != null ||
							mappingIICSParam.isLookupObjAllowRuntimeOverride()) {
						configureObjectParam(jaParameters, "lookupObject", mappingIICSParam.getLookupObjDefValue(), mappingIICSParam.isLookupObjAllowRuntimeOverride());
					}
					if (mappingIICSParam.getLookupConditionDefValue() != null ||
							mappingIICSParam.isLookupConditionAllowRuntimeOverride()) {
						configureLookupExpression(mappingIICSParam,jaParameters, "lookupEx");
					}
					// Only "joinerTx" and "rankTx" change transformations. Any other txType, or
					// null, leaves them as in the template.
					if(txType!=null){
						switch(txType){

							case "joinerTx":if (txRuntimeAttr.containsKey("joinType")) {
								joinType = txRuntimeAttr.get("joinType").toString();
							}
								configureJoinerJoinType(jaTransformations, joinType);
								break;

							case "rankTx": configureRankTx(jaTransformations,txRuntimeAttr);

						}

					}


					// Rewrites fieldMappingMode only on transformations that already declare it.
					if(isDynamicRefresh){
						configureFieldMappingOption(jaTransformations,"BY_NAME");
					}

					// FileWriter is opened without append, so an existing mapping file is
					// replaced. serializeNulls keeps members set to null, such as a null
					// connection type, in the output.
					Writer writer = new FileWriter(outFile);
					Gson gson = new GsonBuilder().serializeNulls().create();
					// A LinkedHashMap fixes the key order as content then metadata. Other
					// top-level template keys are not written.
					Map<String, JsonElement> finalJson = new LinkedHashMap<String, JsonElement>();
					finalJson.put("content", contentElementJsonObj);
					finalJson.put("metadata", jsonObject.get("metadata"));
					gson.toJson(finalJson, writer);
					writer.flush();
					writer.close();
				} else {
					throw new Exception("Unable to create directory " + mappingDir);
				}
			} else {
				throw new Exception("Unable to locate the file: " + fileTemplate);
			}
		} catch (Exception e) {
			throw e;
		} finally {
			if (templateStream != null) {
				templateStream.close();
			}
		}
	}

	/**
	 * Patches every transformation object whose "name" equals "Rank", ignoring case. txRuntimeAttr
	 * must supply rankBy, groupBy, rankOrder and numberOfRows. A missing rankOrder throws at
	 * equalsIgnoreCase, and a missing numberOfRows becomes the text "null", which Integer.valueOf
	 * rejects.
	 */
	private static void configureRankTx(JsonArray jaTransformations, HashMap<String, Object> txRuntimeAttr) {
		for (JsonElement rankFile : jaTransformations) {
			if (rankFile.isJsonObject() && rankFile.getAsJsonObject().get("name").getAsString().equalsIgnoreCase("Rank")) {
				JsonObject rank = (JsonObject) rankFile;
				String rankField=(String)txRuntimeAttr.get("rankBy");
				String groupBy=(String)txRuntimeAttr.get("groupBy");
				String rankOrder=(String)txRuntimeAttr.get("rankOrder");
				// Going through String.valueOf accepts either a number or a string. For example,
				// Integer 5 or "5" both become numOfRows 5.
				String numberOfRows=String.valueOf(txRuntimeAttr.get("numberOfRows"));
				rank.addProperty("rankField",rankField);
				rank.addProperty("numOfRows",Integer.valueOf(numberOfRows));
				// Only "bottom" changes isTop, and it writes the string "false" rather than a
				// boolean. Any other order keeps the template's value.
				if(rankOrder.equalsIgnoreCase("bottom")) {
					rank.addProperty("isTop", "false");
				}
				// The group-by field goes into the first entry of groupByFieldsList.fields, which
				// must already exist in the template.
				rank.getAsJsonObject("groupByFieldsList").getAsJsonArray("fields")
						.get(0).getAsJsonObject().addProperty("fieldName",groupBy);
			}
		}
	}

	private static void configureFieldMappingOption(JsonArray jaTransformations,String option) {
		// Every transformation must be a JSON object, or getAsJsonObject throws. Removing before
		// adding moves the rewritten member after the object's other members when serialized.
		for(int i=0;i<jaTransformations.size();i++){
			jaTransformations.get(i).getAsJsonObject();
			if(jaTransformations.get(i).getAsJsonObject().get("fieldMappingMode")!=null){
				jaTransformations.get(i).getAsJsonObject().remove("fieldMappingMode");
				jaTransformations.get(i).getAsJsonObject().addProperty("fieldMappingMode",option);
			}
		}
	}

	/**
	 * Follows the same template flow as createMappingObjectFileCDI, with the same parameter
	 * patches. Instead of joiner, rank and refresh handling, it sets the lookup multiple-match
	 * policy when txType is "Lookup". It also sets the data-driven update expression when the test
	 * parameters contain "dataDrivenCondition".
	 */
	public static void createMappingObjectFile_CDIE(Params testData, String fileTemplate, String mappingDir, IICSParameterization mappingIICSParam,HashMap<String, Object> readAttr,HashMap<String, Object> secondSourceAttr, HashMap<String, Object> writeAttr, String txType) throws Exception {
		InputStream templateStream = RestUtils.class.getClassLoader().getResourceAsStream(fileTemplate);
		File outFile = new File(mappingDir + File.separator + mappingIICSParam.getName());
		JsonObject jsonObject = new JsonObject();
		JsonObject contentElementJsonObj = new JsonObject();
		JsonParser parser = new JsonParser();
		String lkpReturnOption=null;
		// This is null when the test parameters have no "dataDrivenCondition" entry, and then the
		// update-strategy step below is skipped.
		String dataDrivenConditionValue=testData.getTestParams().get("dataDrivenCondition");

		try {
			if (templateStream != null) {
				// create parent dir
				Path path = Paths.get(mappingDir);
				Files.createDirectories(path);
				if (path != null) {
					JsonElement jsonElement = new Gson().fromJson(parser.parse(new InputStreamReader(templateStream)), JsonElement.class);
					jsonObject = jsonElement.getAsJsonObject();

					Set<Map.Entry<String, JsonElement>> entrySet = jsonObject.getAsJsonObject("content").entrySet();
					for (Map.Entry<String, JsonElement> entry : entrySet) {
						if (entry.getKey().contains("name")) {
							contentElementJsonObj.addProperty(entry.getKey(), mappingIICSParam.getName().replace("\"", ""));
						} else {
							contentElementJsonObj.add(entry.getKey(), entry.getValue());
						}
					}

					JsonArray jaParameters = jsonObject.getAsJsonObject("content").get("parameters").getAsJsonArray();
					JsonArray jaTransformations = jsonObject.getAsJsonObject("content").get("transformations").getAsJsonArray();

					if (mappingIICSParam.getSourceConnDefValue() != null ||
							mappingIICSParam.getSourceConnAllowRuntimeOverride() ||
							mappingIICSParam.getSourceConnectionType() != null) {
						configureConnectionParam(jaParameters, "srcConnection", mappingIICSParam.getSourceConnectionType(), mappingIICSParam.getSourceConnAllowRuntimeOverride(), mappingIICSParam.getSourceConnDefValue());
					}
					if (mappingIICSParam.getSourceObjDefValue() != null ||
							mappingIICSParam.getSourceObjAllowRuntimeOverride()) {
						configureObjectParam(jaParameters, "srcObject", mappingIICSParam.getSourceObjDefValue(), mappingIICSParam.getSourceObjAllowRuntimeOverride());
					}
					if (mappingIICSParam.getTargetConnDefValue() != null ||
							mappingIICSParam.getTargetConnAllowRuntimeOverride() ||
							mappingIICSParam.getTargetConnetionType() != null) {
						configureConnectionParam(jaParameters, "tgtConnection", mappingIICSParam.getTargetConnetionType(), mappingIICSParam.getTargetConnAllowRuntimeOverride(), mappingIICSParam.getTargetConnDefValue());
					}
					if (mappingIICSParam.getTargetObjDefValue() != null ||
							mappingIICSParam.getTargetObjAllowRuntimeOverride()) {
						configureObjectParam(jaParameters, "tgtObject", mappingIICSParam.getTargetObjDefValue(), mappingIICSParam.getTargetObjAllowRuntimeOverride());
					}
					if (mappingIICSParam.getLookupConnDefValue() != null ||
							mappingIICSParam.isLookupConnAllowRuntimeOverride() ||
							mappingIICSParam.getLookupConnectionType() != null) {
						configureConnectionParam(jaParameters, "lookupConnection", mappingIICSParam.getLookupConnectionType(), mappingIICSParam.isLookupConnAllowRuntimeOverride(), mappingIICSParam.getLookupConnDefValue());
					}
					if (mappingIICSParam.getLookupObjDefValue() != null ||
							mappingIICSParam.isLookupObjAllowRuntimeOverride()) {
						configureObjectParam(jaParameters, "lookupObject", mappingIICSParam.getLookupObjDefValue(), mappingIICSParam.isLookupObjAllowRuntimeOverride());
					}
					if (mappingIICSParam.getLookupConditionDefValue() != null ||
							mappingIICSParam.isLookupConditionAllowRuntimeOverride()) {
						configureLookupExpression(mappingIICSParam,jaParameters, "lookupEx");
					}
					// If secondSourceAttr has no "Multiple Matches" key, lkpReturnOption stays
					// null. multipleMatchPolicy is then written as JSON null, because addProperty
					// stores null as JsonNull.
					if("Lookup".equals(txType)){
						//Considering only the returning option
						for(String key:secondSourceAttr.keySet()){
							if(key.equals("Multiple Matches")){
								lkpReturnOption=secondSourceAttr.get(key).toString();
							}

						}
						configureLookupMultipleMatch(jaTransformations,lkpReturnOption);

					}

					if(dataDrivenConditionValue!=null){
						configureDataDrivenCondition(jaTransformations,dataDrivenConditionValue);
					}

					Writer writer = new FileWriter(outFile);
					Gson gson = new GsonBuilder().serializeNulls().create();
					Map<String, JsonElement> finalJson = new LinkedHashMap<String, JsonElement>();
					finalJson.put("content", contentElementJsonObj);
					finalJson.put("metadata", jsonObject.get("metadata"));
					gson.toJson(finalJson, writer);
					writer.flush();
					writer.close();
				} else {
					throw new Exception("Unable to create directory " + mappingDir);
				}
			} else {
				throw new Exception("Unable to locate the file: " + fileTemplate);
			}
		} catch (Exception e) {
			throw e;
		} finally {
			if (templateStream != null) {
				templateStream.close();
			}
		}
	}


	/**
	 * The parameter's name is compared in its JSON text form, quotes included, as a substring. So
	 * "srcConnection" also patches a parameter named "srcConnection_2", and every matching
	 * parameter is changed. Each match needs "anonymousType" and "defaultValue" objects. A null
	 * connectionType becomes a JSON null.
	 */
	public static void configureConnectionParam(JsonArray jaParameters, String condition, String connectionType, boolean runtimeOverride,
												String connectionName) {
		for (int i = 0; i < jaParameters.size(); i++) {
			if (jaParameters.get(i).getAsJsonObject().get("name").toString().contains(condition)) {
				jaParameters.get(i).getAsJsonObject().get("anonymousType").getAsJsonObject().remove("connectionType");
				jaParameters.get(i).getAsJsonObject().get("anonymousType").getAsJsonObject().addProperty("connectionType", connectionType);
				jaParameters.get(i).getAsJsonObject().remove("allowRuntimeOverride");
				jaParameters.get(i).getAsJsonObject().addProperty("allowRuntimeOverride", runtimeOverride);
				// A null or empty connection name leaves the template's valueLiteral untouched,
				// while the type and override flag are still overwritten.
				if (connectionName !=null && !connectionName.isEmpty()) {
					jaParameters.get(i).getAsJsonObject().get("defaultValue").getAsJsonObject().remove("valueLiteral");
					jaParameters.get(i).getAsJsonObject().get("defaultValue").getAsJsonObject().addProperty("valueLiteral", connectionName);
				}
			}
		}
	}


	/**
	 * Uses the same substring match on the quoted name as configureConnectionParam. The override
	 * flag is always written, but valueLiteral changes only for a non-empty objName.
	 */
	public static void configureObjectParam(JsonArray jaParameters, String condition, String objName, boolean runtimeOverride) {
		for (int i = 0; i < jaParameters.size(); i++) {
			if (jaParameters.get(i).getAsJsonObject().get("name").toString().contains(condition)) {
				if (objName != null && !objName.isEmpty()) {
					jaParameters.get(i).getAsJsonObject().get("defaultValue").getAsJsonObject().remove("valueLiteral");
					jaParameters.get(i).getAsJsonObject().get("defaultValue").getAsJsonObject().addProperty("valueLiteral", objName);
				}
				jaParameters.get(i).getAsJsonObject().remove("allowRuntimeOverride");
				jaParameters.get(i).getAsJsonObject().addProperty("allowRuntimeOverride", runtimeOverride);
			}
		}
	}



	/**
	 * valueLiteral is replaced only when CCTFUtils.isEmptyOrNull returns false for the condition's
	 * default. The override flag comes straight from the parameterization for every matching
	 * parameter.
	 */
	public static void configureLookupExpression(IICSParameterization iicsParam, JsonArray jaParameters, String condition) {
		for (int i = 0; i < jaParameters.size(); i++) {
			if (jaParameters.get(i).getAsJsonObject().get("name").toString().contains(condition)) {
				if (!CCTFUtils.isEmptyOrNull(iicsParam.getLookupConditionDefValue())) {
					jaParameters.get(i).getAsJsonObject().get("defaultValue").getAsJsonObject().remove("valueLiteral");
					jaParameters.get(i).getAsJsonObject().get("defaultValue").getAsJsonObject().addProperty("valueLiteral", iicsParam.getLookupConditionDefValue());
				}
				jaParameters.get(i).getAsJsonObject().remove("allowRuntimeOverride");
				jaParameters.get(i).getAsJsonObject().addProperty("allowRuntimeOverride", iicsParam.isLookupConditionAllowRuntimeOverride());
			}
		}
	}

	/**
	 * Every transformation declaring joinType gets the same value, so a template with several
	 * joiners has them all set alike.
	 */
	public static void configureJoinerJoinType(JsonArray jaTransformations, String joinType) {
		for(int i=0; i<jaTransformations.size(); i++){
			jaTransformations.get(i).getAsJsonObject();
			if(jaTransformations.get(i).getAsJsonObject().get("joinType")!=null){
				jaTransformations.get(i).getAsJsonObject().remove("joinType");
				jaTransformations.get(i).getAsJsonObject().addProperty("joinType",joinType);
			}
		}
	}

	/**
	 * Only transformations that already carry multipleMatchPolicy are rewritten.
	 */
	public static void configureLookupMultipleMatch(JsonArray jaTransformations, String lkpReturnOption) {
		for(int i=0; i<jaTransformations.size(); i++){
			if(jaTransformations.get(i).getAsJsonObject().get("multipleMatchPolicy")!=null){
				jaTransformations.get(i).getAsJsonObject().remove("multipleMatchPolicy");
				jaTransformations.get(i).getAsJsonObject().addProperty("multipleMatchPolicy",lkpReturnOption);
			}
		}
	}

	/**
	 * Changes only the first transformation that has a dataAdapter, then stops because of the
	 * break. That dataAdapter must contain a "writeOptions" object, whose updateStrategyExpression
	 * is replaced with the given condition.
	 */
	public static void configureDataDrivenCondition(JsonArray jaTransformations, String dataDrivenConditionValue) {

		JsonObject jsobjParent;
		JsonObject jsobjChild;
		int i;
		for (i = 0; i < jaTransformations.size(); i++) {
			if(jaTransformations.get(i).getAsJsonObject().get("dataAdapter")!=null){
				jsobjParent= jaTransformations.get(i).getAsJsonObject().get("dataAdapter").getAsJsonObject();
				jsobjChild= jsobjParent.get("writeOptions").getAsJsonObject();
				jsobjChild.remove("updateStrategyExpression");
				jsobjChild.addProperty("updateStrategyExpression",dataDrivenConditionValue);

				break;
			}
		}

	}


}
