/*
 * Static helpers that turn text filter conditions into filter objects, translate between data type
 * names and Java class names, and format field metadata as text. getSimpleFilter and
 * getSimpleFilterDTT both refill the shared filterOperator map through getSplitter. Each then
 * takes the second space-separated token as the operator, splits the condition around it, finds
 * the field with getFieldByName and converts its Java type with translateDataType. The map is
 * static state shared by every caller and starts empty until getSplitter runs.
 */
package com.valmeto.ctf.product.cloud.helper;

import com.valmeto.cci.client.serde.xsd.JavaDataType;
import com.valmeto.cci.utility.TableStringBuilder;
import com.valmeto.ctf.product.cloud.models.ConnListItem;
import com.valmeto.ctf.product.cloud.models.DTTSimpleFilterCondition;
import com.valmeto.ctf.product.cloud.models.Field;
import com.valmeto.ctf.product.cloud.models.NamedModel;
import com.valmeto.ctf.product.cloud.models.SimpleFilterCondition;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Utils {
	/**
	 * Maps an operator symbol or word to the operator name stored on a filter condition, such as
	 * ">=" to "greaterOrEquals".
	 */
	public static Map<String, String>  filterOperator = new HashMap<String, String>();

	/**
	 * Each replacement needs a space on both sides, so "Age GREATER 30" becomes "Age > 30", while
	 * an operator word at the very start or end of the text is left as is.
	 */
	public static String translateFilterExp(String filtExpr) {
		if (!filtExpr.isEmpty()) {
			filtExpr = filtExpr.replace(" LESS ", " < ");
			filtExpr = filtExpr.replace(" LESS_OR_EQUALS ", " <= ");
			filtExpr = filtExpr.replace(" GREATER ", " > ");
			filtExpr = filtExpr.replace(" GREATER_OR_EQUALS ", " >= ");
			filtExpr = filtExpr.replace(" EQUALS ", " = ");
			filtExpr = filtExpr.replace(" NOT_EQUALS ", " != ");
		}
		else {
			// An empty expression yields null, not an empty string.
			return null;
		}
		return filtExpr;
	}
	
    /**
     * Each field becomes one row of a text table, and each column reads one getter; a null or
     * empty list throws instead of returning an empty table.
     */
    public static String getCloudFieldMetadata(List<Field> srcFields) throws Exception {
    	if (srcFields == null || srcFields.isEmpty()) {
    		throw new Exception("No cloud field found to report.");
    	}

       	TableStringBuilder<Field> t = new
		TableStringBuilder<Field>();
		t.addColumn("Field Name", NamedModel::getName);
		t.addColumn("Data Type", Field::getDataType);
		t.addColumn("precision", Field::getPrecision);
		t.addColumn("Scale", Field::getScale);
		t.addColumn("Native Name", NamedModel::getName);
		t.addColumn("Native Precision", Field::getNativePrecision);
		t.addColumn("Native Scale", Field::getNativeScale);
		t.addColumn("PC Type", Field::getPcType); 
		t.addColumn("Java Type", Field::getJavaType);
		return t.createString(srcFields);    	
    }

    /**
     * Names are written on one line, each followed by a tab, so an empty list gives just "\n".
     */
    public static String getRecordListMetadata(List<ConnListItem> items) {
    	StringBuilder builder = new StringBuilder();
		for (ConnListItem item : items) {
    		builder.append(item.getName() + "\t");
		}
		builder.append("\n");
		return builder.toString();
    }
    
    public static void main(String[] args) {
    }
    
    /**
     * Re-putting the same twelve keys overwrites the earlier values, so repeated calls leave the
     * map unchanged in size.
     */
    public static void getSplitter() {
			filterOperator.put("<", "lessThan");
			filterOperator.put("<=", "lessOrEquals");
			filterOperator.put(">", "greaterThan");
			filterOperator.put(">=", "greaterOrEquals");
			filterOperator.put("=", "equals");
			filterOperator.put("!=", "notEquals");
			filterOperator.put("<>", "notEquals");
			filterOperator.put("IsNull", "isNull");
			filterOperator.put("Contains", "contains");
			filterOperator.put("StartsWith", "startsWith");
			filterOperator.put("EndsWith", "endsWith");
			filterOperator.put("IsNotNull", "isNotNull");
    }
    
    /**
     * The condition must read "field operator value" with single spaces, for example "Age > 30";
     * the field is matched without regard to case and the value is stored as plain text.
     */
    public static SimpleFilterCondition getSimpleFilter(String filterCondition, List<Field> srcFields, String SourceObject) {
    	 SimpleFilterCondition sfc = null;
    	 String operator=null, operatorName=null;
    	 getSplitter();
         // The operator is read before trimming, and it must match a map key exactly, so "age gt
         // 30" finds none.
         String relationalOperator = filterCondition.split(" ", 3)[1];
         for (Map.Entry<String, String> entry : filterOperator.entrySet()) {
             if (relationalOperator.equals(entry.getKey())) {
                 operator = entry.getKey();
                 operatorName = entry.getValue();
             }
         }
         // A condition with no known operator gives null.
         if (operator == null)
             return sfc;
         filterCondition = filterCondition.trim();
         // The operator, with the whitespace around it, is used as a regex split pattern. For
         // example, "Age > 30" gives ["Age", "30"] and "Name = Carol, Jr." gives ["Name", "Carol, Jr."].
         List<String> splits = Arrays.asList(filterCondition.split("\\s*" + operator + "\\s*"));
    
    // A value that contains the operator again, as in "Expr = a = b", splits into three parts and
    // gives null.
    if (splits.size()==2) {
    	sfc = new SimpleFilterCondition();
        Field fld = getFieldByName(splits.get(0), srcFields);
        // An unknown field still returns a new condition, but with nothing set on it.
        if (fld!=null) {
           sfc.setField(fld.getName());
           sfc.setOperator(operatorName);
           sfc.setDataType(translateDataType(fld.getJavaType()));
           if( splits.size()>3) {
            	 String val="";
            	 for(int i=2;i< splits.size();i++) {
            		 val = val+" "+splits.get(i);
            	 }
            	 sfc.setValue(val);
             }
           else
             sfc.setValue(splits.get(1));
           sfc.setObjectName(SourceObject);
         }
    }
    return sfc; 
    }
 

    
    /**
     * Parses the same form as getSimpleFilter, but also accepts null checks with no value, such as
     * "Amount IsNull", and ignores extra parts, so "Expr = a = b" stores "a".
     */
    public static DTTSimpleFilterCondition getSimpleFilterDTT(String filterCondition, List<Field> srcFields, String SourceObject) {
   	 DTTSimpleFilterCondition sfc = null;
	 String operator=null, operatorName=null;
	 getSplitter();
    String relationalOperator = filterCondition.split(" ", 3)[1];
    for (Map.Entry<String, String> entry : filterOperator.entrySet()) {
        if (relationalOperator.equals(entry.getKey())) {
            operator = entry.getKey();
            operatorName = entry.getValue();
        }
    }
    if (operator == null)
        return sfc;
    filterCondition = filterCondition.trim();
    List<String> splits = Arrays.asList(filterCondition.split("\\s*" + operator + "\\s*"));
   
   // String.split always returns at least one element, so this branch is always taken.
   if (splits.size()>=1) {
   	sfc = new DTTSimpleFilterCondition();
       Field fld = getFieldByName(splits.get(0), srcFields);
       if (fld!=null) {
          sfc.setField(fld.getName());
          sfc.setOperator(operatorName);
          sfc.setType(translateDataType(fld.getJavaType()));
          // Matches both "isNull" and "isNotNull"; every other operator reads the second part and
          // so needs a value after it.
          if (operatorName.contains("Null"))
              sfc.setValue("");
          else
              sfc.setValue(splits.get(1));
          
          sfc.setObjectName(SourceObject);
        }
   	}
   	return sfc; 
   }

    
    /**
     * Every numeric type, including DOUBLE and BIGDECIMAL, becomes "INT", a timestamp becomes
     * "TOOLKIT_DATETIME", and any other constant becomes "STRING".
     */
    public static String translateDataType(String javaType) {
       
    	JavaDataType jDType = JavaDataType.fromClassName(javaType);
    	switch(jDType) {
    	  case JAVA_STRING: 
    		  return "STRING";
    	
    	  case JAVA_INTEGER: 
    	  case JAVA_SHORT: 
    	  case JAVA_LONG:	
    	  case JAVA_DOUBLE: 
    	  case JAVA_FLOAT: 
    	  case  JAVA_BIGINTEGER:
    	  case JAVA_BIGDECIMAL:
    		  return "INT";
    	  case JAVA_TIMESTAMP: 
    		  return "TOOLKIT_DATETIME";
    	
    	}
    	return "STRING";
    }
    
    /**
     * Matching is exact and case-sensitive, so "FLOAT" gives "java.lang.Double" but "float" falls
     * to the default "java.lang.String".
     */
    public static String translateToJavaDataType(String dataType) {
		String val="";
    	switch (dataType) {
	    	case "INTEGER": 
	    	case "INT": 
	    		 val = "java.lang.Integer";
	    		 break;
	    	case "SMALLINT": 
	    		 val ="java.lang.Short";
	    		 break;       		
	    	case "BIGINT": 
	    		 val ="java.math.BigInteger";
	    		 break;
	    	case "DECIMAL": 
	    	case "NUMERIC": 
	    		 val =	"java.math.BigDecimal";
	    		 break;
	    	case "MEDIUMINT": 
	    		 val =	"java.lang.Integer";
	    		 break;
	    	case "TINYINT": 
	    		  val = "java.lang.Byte";
	    		  break;
	    	case "FLOAT": 
	    		  val = "java.lang.Double";
	    		  break;
	    	case "DOUBLE PRECISION": 
	    		  val = "java.lang.Double";
	    		  break;
	    	case "DATE": 
	    		  val = "java.sql.Date"; 
	    		  break;
	    	case "CHAR": 
	    		 val = "java.lang.String";
	    		 break;
	    	case "VARCHAR": 
	    		 val =  "java.lang.String";
	    		 break;
	    	case "LONGVARCHAR": 
	    		 val = "java.lang.String"; 
	    		 break;
	    	case "TIME": 
	    		 val = "java.sql.Time"; 
	    		 break;
	    	case "TIMESTAMP": 
	    		 val = "java.sql.Timestamp";
	    		 break;
	    	default: 
	   		     val =  "java.lang.String"; 
    	}	
		return val;	
	}
    /**
     * Reads the whole file and decodes it with the platform default charset; read errors propagate
     * as IOException.
     */
    public static String getSchemaFromFile(String schemaFile) throws IOException {
    	if (schemaFile == null) {
    		return "";
    	}
    	return new String(Files.readAllBytes(Paths.get(schemaFile)));
	}
    
    /**
     * Returns the first field whose name equals fldName ignoring case, so "age" finds "Age", or
     * null if none does.
     */
    public static Field getFieldByName(String fldName, List<Field> srcFields) {
   
         for(Field fld : srcFields) {
        	 if ( fldName.equalsIgnoreCase(fld.getName()))
    	             return fld;
    	    
          }
    	return null;
    }

    /**
     * Handles only the symbol operators that also appear as keys in filterOperator; any other
     * text, including the word operators, gives null.
     */
    public static String translateFilterOperator(String op) {
    	switch (op) {
    		case "<": return "lessThan";
    		case "<=": return "lessOrEquals";
    		case ">": return "greaterThan";
    		case ">=": return "greaterOrEquals";
    		case "=": return "equals";
    		case "!=": return "notEquals";
    		case "<>": return "notEquals";
           }
        return null;
      }
}
