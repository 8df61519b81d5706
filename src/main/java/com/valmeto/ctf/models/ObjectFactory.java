/*
 * Registry that JAXB finds when a context is built for this package. It has one creation method
 * per bound class, and each returns a new empty instance.
 */
package com.valmeto.ctf.models;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public CTF createCTF() {
        return new CTF();
    }

    public Params createParams() {
        return new Params();
    }

    public Domain createDomain() {
        return new Domain();
    }

    /**
     * Method names join the outer class names, so the nested JUnitSuite becomes
     * createCTFJUnitSuite.
     */
    public CTF.JUnitSuite createCTFJUnitSuite() {
        return new CTF.JUnitSuite();
    }

    public CTF.Products createCTFProducts() {
        return new CTF.Products();
    }

    public Suite createSuite() {
        return new Suite();
    }

    public Agent createAgent() {
        return new Agent();
    }

    public CTF.CommonParamters createCTFCommonParamters() {
        return new CTF.CommonParamters();
    }

    public CTF.TestNGSuites createCTFTestNGSuites() {
        return new CTF.TestNGSuites();
    }

    /**
     * Builds the top-level Service, which has podURL and remoteURL. Domain.Service, which has name
     * and type, comes from createDomainService instead.
     */
    public Service createService() {
        return new Service();
    }

    public Params.Param createParamsParam() {
        return new Params.Param();
    }

    public Domain.Service createDomainService() {
        return new Domain.Service();
    }

    public CTF.JUnitSuite.Test createCTFJUnitSuiteTest() {
        return new CTF.JUnitSuite.Test();
    }

    public CTF.Products.CloudSecureAgent createCTFProductsCloudSecureAgent() {
        return new CTF.Products.CloudSecureAgent();
    }

    public CTF.Products.PC createCTFProductsPC() {
        return new CTF.Products.PC();
    }

    public CTF.Products.BDM createCTFProductsBDM() {
        return new CTF.Products.BDM();
    }

    public CTF.Products.CCTF createCTFProductsCCTF() {
        return new CTF.Products.CCTF();
    }

	public CTF.Products.CCIService createCTFProductsCCIService() {
		return new CTF.Products.CCIService();
	}

}
