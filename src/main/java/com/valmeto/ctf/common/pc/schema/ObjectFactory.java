package com.valmeto.ctf.common.pc.schema;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * com.valmeto.ctf.common.pc.schema package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package:
	 * com.valmeto.ctf.common.pc.schema
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link POWERMART }
	 * 
	 */
	public POWERMART createPOWERMART() {
		// Building a JAXBContext from this package name finds the bound classes through this
		// registry. POWERMART holds the REPOSITORY list, and each REPOSITORY holds PLUGIN entries,
		// so a complete tree starts from this object. Every create method returns a new, empty
		// object: attributes are null and lists are allocated only on first access.
		return new POWERMART();
	}

	/**
	 * Create an instance of {@link FIELDATTR }
	 * 
	 */
	public FIELDATTR createFIELDATTR() {
		return new FIELDATTR();
	}

	/**
	 * Create an instance of {@link CONNECTION }
	 * 
	 */
	public CONNECTION createCONNECTION() {
		return new CONNECTION();
	}

	/**
	 * Create an instance of {@link KEYTYPE }
	 * 
	 */
	public KEYTYPE createKEYTYPE() {
		return new KEYTYPE();
	}

	/**
	 * Create an instance of {@link REPOSITORY }
	 * 
	 */
	public REPOSITORY createREPOSITORY() {
		return new REPOSITORY();
	}

	/**
	 * Create an instance of {@link DBTYPE }
	 * 
	 */
	public DBTYPE createDBTYPE() {
		return new DBTYPE();
	}

	/**
	 * Create an instance of {@link DBTYPETOEXTENSION }
	 * 
	 */
	public DBTYPETOEXTENSION createDBTYPETOEXTENSION() {
		return new DBTYPETOEXTENSION();
	}

	/**
	 * Create an instance of {@link ALLOWEDDBTYPE }
	 * 
	 */
	public ALLOWEDDBTYPE createALLOWEDDBTYPE() {
		return new ALLOWEDDBTYPE();
	}

	/**
	 * Create an instance of {@link DBSUBTYPE }
	 * 
	 */
	public DBSUBTYPE createDBSUBTYPE() {
		return new DBSUBTYPE();
	}

	/**
	 * Create an instance of {@link DBTYPETOWIDGETATTR }
	 * 
	 */
	public DBTYPETOWIDGETATTR createDBTYPETOWIDGETATTR() {
		return new DBTYPETOWIDGETATTR();
	}

	/**
	 * Create an instance of {@link ALLOWEDCONNECTION }
	 * 
	 */
	public ALLOWEDCONNECTION createALLOWEDCONNECTION() {
		return new ALLOWEDCONNECTION();
	}

	/**
	 * Create an instance of {@link MEDEFINITION }
	 * 
	 */
	public MEDEFINITION createMEDEFINITION() {
		return new MEDEFINITION();
	}

	/**
	 * Create an instance of {@link CLASS }
	 * 
	 */
	public CLASS createCLASS() {
		return new CLASS();
	}

	/**
	 * Create an instance of {@link CONNECTIONTOEXTENSION }
	 * 
	 */
	public CONNECTIONTOEXTENSION createCONNECTIONTOEXTENSION() {
		return new CONNECTIONTOEXTENSION();
	}

	/**
	 * Create an instance of {@link ATTRIBUTECATEGORY }
	 * 
	 */
	public ATTRIBUTECATEGORY createATTRIBUTECATEGORY() {
		return new ATTRIBUTECATEGORY();
	}

	/**
	 * Create an instance of {@link LIBRARY }
	 * 
	 */
	public LIBRARY createLIBRARY() {
		return new LIBRARY();
	}

	/**
	 * Create an instance of {@link TEMPLATE }
	 * 
	 */
	public TEMPLATE createTEMPLATE() {
		// TYPE, ID, NAME and COMPONENTVERSION start null. They must be set before marshalling,
		// because null attributes are left out of the output.
		return new TEMPLATE();
	}

	/**
	 * Create an instance of {@link MULTIVALUEATTRIBUTE }
	 * 
	 */
	public MULTIVALUEATTRIBUTE createMULTIVALUEATTRIBUTE() {
		return new MULTIVALUEATTRIBUTE();
	}

	/**
	 * Create an instance of {@link EXTENSION }
	 * 
	 */
	public EXTENSION createEXTENSION() {
		return new EXTENSION();
	}

	/**
	 * Create an instance of {@link HIDDENEXTENSIONATTRIBUTETOCONNECTION }
	 * 
	 */
	public HIDDENEXTENSIONATTRIBUTETOCONNECTION createHIDDENEXTENSIONATTRIBUTETOCONNECTION() {
		return new HIDDENEXTENSIONATTRIBUTETOCONNECTION();
	}

	/**
	 * Create an instance of {@link MEDOMAIN }
	 * 
	 */
	public MEDOMAIN createMEDOMAIN() {
		// CLIENTVISIBLE stays null on a new instance, so getCLIENTVISIBLE returns "NO" until a
		// value is set, and marshalling omits the attribute.
		return new MEDOMAIN();
	}

	/**
	 * Create an instance of {@link FUNCTIONGROUP }
	 * 
	 */
	public FUNCTIONGROUP createFUNCTIONGROUP() {
		// Instances go into PLUGIN's functiongroup list, which is written as FUNCTION_GROUP
		// elements with an underscore.
		return new FUNCTIONGROUP();
	}

	/**
	 * Create an instance of {@link ATTRIBUTE }
	 * 
	 */
	public ATTRIBUTE createATTRIBUTE() {
		return new ATTRIBUTE();
	}

	/**
	 * Create an instance of {@link TEMPLATEATTRIBUTE }
	 * 
	 */
	public TEMPLATEATTRIBUTE createTEMPLATEATTRIBUTE() {
		return new TEMPLATEATTRIBUTE();
	}

	/**
	 * Create an instance of {@link CONNECTIONREFERENCE }
	 * 
	 */
	public CONNECTIONREFERENCE createCONNECTIONREFERENCE() {
		return new CONNECTIONREFERENCE();
	}

	/**
	 * Create an instance of {@link HIDDENCONNECTIONATTRIBUTETOEXTENSION }
	 * 
	 */
	public HIDDENCONNECTIONATTRIBUTETOEXTENSION createHIDDENCONNECTIONATTRIBUTETOEXTENSION() {
		return new HIDDENCONNECTIONATTRIBUTETOEXTENSION();
	}

	/**
	 * Create an instance of {@link DATATYPE }
	 * 
	 */
	public DATATYPE createDATATYPE() {
		return new DATATYPE();
	}

	/**
	 * Create an instance of {@link PLUGIN }
	 * 
	 */
	public PLUGIN createPLUGIN() {
		// NAME, ID, VENDORNAME, VENDORID and VERSION are required by the schema but are not filled
		// in here. They stay null, and are therefore omitted from output, until their setters are
		// called.
		return new PLUGIN();
	}

	/**
	 * Create an instance of {@link FUNCTION }
	 * 
	 */
	public FUNCTION createFUNCTION() {
		return new FUNCTION();
	}

	/**
	 * Create an instance of {@link AUXFILE }
	 * 
	 */
	public AUXFILE createAUXFILE() {
		return new AUXFILE();
	}

	/**
	 * Create an instance of {@link ALLOWEDTEMPLATE }
	 * 
	 */
	public ALLOWEDTEMPLATE createALLOWEDTEMPLATE() {
		return new ALLOWEDTEMPLATE();
	}

}
