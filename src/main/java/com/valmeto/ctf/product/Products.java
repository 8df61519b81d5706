/*
 * Catalogs each supported product with its pre/post executor and, for each Functionality, the one
 * implementation class it supplies. Callers find a product by name or by implementation class, or
 * ask a product for the class that serves a functionality. Executors are built once during enum
 * initialization, so each constant holds one instance for the life of the class; IICS, DTT, DMT
 * and AtScale each construct a separate CloudPrePostExec rather than sharing one.
 */
package com.valmeto.ctf.product;

import com.valmeto.ctf.product.atscale.impl.AtScaleCTFConnection;
import com.valmeto.ctf.product.atscale.impl.AtScaleCTFMetadata;
import com.valmeto.ctf.product.atscale.impl.AtScaleCTFRead;
import com.valmeto.ctf.product.atscale.impl.AtScaleCTFWrite;
import com.valmeto.ctf.product.bdm.impl.BDMCTFConnection;
import com.valmeto.ctf.product.bdm.impl.BDMCTFRead;
import com.valmeto.ctf.product.bdm.impl.BDMCTFWrite;
import com.valmeto.ctf.product.bdm.impl.BDMPrePostExec;
import com.valmeto.ctf.product.cciservice.impl.CCIServiceCTFMetadata;
import com.valmeto.ctf.product.cciservice.impl.CCIServiceCTFRead;
import com.valmeto.ctf.product.cciservice.impl.CCIServiceCTFTestConnection;
import com.valmeto.ctf.product.cciservice.impl.CCIServicePrePostExec;
import com.valmeto.ctf.product.cctf.impl.CCTFCTFConnection;
import com.valmeto.ctf.product.cctf.impl.CCTFCTFCopyTask;
import com.valmeto.ctf.product.cctf.impl.CCTFCTFLookup;
import com.valmeto.ctf.product.cctf.impl.CCTFCTFMetadata;
import com.valmeto.ctf.product.cctf.impl.CCTFCTFRead;
import com.valmeto.ctf.product.cctf.impl.CCTFCTFWrite;
import com.valmeto.ctf.product.cctf.impl.CCTFPrePostExec;
import com.valmeto.ctf.product.cloud.impl.CloudCTFConnection;
import com.valmeto.ctf.product.cloud.impl.CloudCTFImportAndExecute;
import com.valmeto.ctf.product.cloud.impl.CloudCTFMetadata;
import com.valmeto.ctf.product.cloud.impl.CloudCTFRead;
import com.valmeto.ctf.product.cloud.impl.CloudCTFWrite;
import com.valmeto.ctf.product.cloud.impl.CloudPrePostExec;
import com.valmeto.ctf.product.dmt.impl.CloudCTFDMT;
import com.valmeto.ctf.product.dtt.impl.CloudCTFReadDTT;
import com.valmeto.ctf.product.dtt.impl.CloudCTFWriteDTT;
import com.valmeto.ctf.product.pc.impl.PCCTFConnection;
import com.valmeto.ctf.product.pc.impl.PCPrePostExec;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public enum Products {
	
	/**
	 * Each constant lists at most one entry per Functionality, which getListners relies on because
	 * it keys its map by functionality.
	 */
	CCTF(new CCTFPrePostExec(),
          Arrays.asList(new Listners(Functionality.CONNECTION, CCTFCTFConnection.class),
              new Listners(Functionality.METADATA, CCTFCTFMetadata.class),
              new Listners(Functionality.READ, CCTFCTFRead.class),
              new Listners(Functionality.LOOKUP, CCTFCTFLookup.class),
              new Listners(Functionality.COPYTASK, CCTFCTFCopyTask.class),
              new Listners(Functionality.WRITE, CCTFCTFWrite.class))),
	
	CCIService(new CCIServicePrePostExec(),
          Arrays.asList(new Listners(Functionality.CONNECTION, CCIServiceCTFTestConnection.class),
              new Listners(Functionality.METADATA, CCIServiceCTFMetadata.class),
              new Listners(Functionality.READ, CCIServiceCTFRead.class))),
	
	/**
	 * PC supports only CONNECTION, so getListnersForFunctionality returns null for any other
	 * functionality.
	 */
	PC(new PCPrePostExec(),
        Arrays.asList(new Listners(Functionality.CONNECTION, PCCTFConnection.class))),
	
      /**
       * IICS, DTT, DMT and AtScale all list CloudCTFImportAndExecute, and the first three also
       * list CloudCTFConnection; getProductForListner on either class returns IICS because it is
       * declared first among them.
       */
      IICS(new CloudPrePostExec(), Arrays.asList(
          new Listners(Functionality.CONNECTION, CloudCTFConnection.class),
          new Listners(Functionality.METADATA, CloudCTFMetadata.class),
          new Listners(Functionality.READ, CloudCTFRead.class),
          new Listners(Functionality.WRITE, CloudCTFWrite.class),
          new Listners(Functionality.CLOUDIMPORTANDEXECUTE, CloudCTFImportAndExecute.class))),

      DTT(new CloudPrePostExec(), Arrays.asList(
          new Listners(Functionality.CONNECTION, CloudCTFConnection.class),
          new Listners(Functionality.METADATA, CloudCTFMetadata.class),
          new Listners(Functionality.READ, CloudCTFReadDTT.class),
          new Listners(Functionality.WRITE, CloudCTFWriteDTT.class), new Listners(
              Functionality.CLOUDIMPORTANDEXECUTE, CloudCTFImportAndExecute.class))),

      /**
       * CloudCTFDMT serves both READ and WRITE, so one class answers for two functionalities here.
       */
      DMT(new CloudPrePostExec(), Arrays.asList(
          new Listners(Functionality.CONNECTION, CloudCTFConnection.class),
          new Listners(Functionality.METADATA, CloudCTFMetadata.class),
          new Listners(Functionality.READ, CloudCTFDMT.class),
          new Listners(Functionality.WRITE, CloudCTFDMT.class), new Listners(
              Functionality.CLOUDIMPORTANDEXECUTE, CloudCTFImportAndExecute.class))),

      AtScale(new CloudPrePostExec(), Arrays.asList(
          new Listners(Functionality.CONNECTION, AtScaleCTFConnection.class),
          new Listners(Functionality.METADATA, AtScaleCTFMetadata.class),
          new Listners(Functionality.READ, AtScaleCTFRead.class),
          new Listners(Functionality.WRITE, AtScaleCTFWrite.class), new Listners(
              Functionality.CLOUDIMPORTANDEXECUTE, CloudCTFImportAndExecute.class))),

      BDM(new BDMPrePostExec(), Arrays.asList(
          new Listners(Functionality.CONNECTION, BDMCTFConnection.class),
          new Listners(Functionality.READ, BDMCTFRead.class), new Listners(
              Functionality.WRITE, BDMCTFWrite.class)));
	
	/**
	 * Kept in declaration order; getListnersForFunctionality returns the first match in this
	 * order.
	 */
	List<Listners> listners;
	PrePostProductExe prodExe;
	
	private Products(PrePostProductExe prodExe,List<Listners> listners){
		this.prodExe = prodExe;
		this.listners=listners;
	}
	
	/**
	 * Name match that ignores case, e.g. "cctf" gives CCTF and "atscale" gives AtScale; unknown or
	 * null input returns null, so callers must check the result before use.
	 */
	public static Products parseProduct(String productName){
		for(Products product:Products.values()){
			if(product.name().equalsIgnoreCase(productName)){
				return product;
			}
		}
		return null;
	}
	
	/**
	 * Walks the products in declaration order and returns the first whose table contains the
	 * class, or null when none does.
	 */
	public static Products getProductForListner(Class listnerClass)
	{
		for(Products product:Products.values())
		{
			// getListners builds a new map on every call, so each lookup rebuilds the table of
			// every product it visits.
			Map<Functionality, Set<Class>> eventListners=product.getListners();
			for(Set<Class> classes:eventListners.values())
			{
				if(classes.contains(listnerClass))
				{
					return product; 
				}
			}
		}
		return null;
		
	}
	
	/**
	 * Returns a fresh HashMap of single-element sets built from the listener list, so callers may
	 * modify it without affecting the enum.
	 */
	public Map<Functionality, Set<Class>> getListners(){
		Map<Functionality, Set<Class>> eventListners=new HashMap<Functionality, Set<Class>>();
		for(Listners list:listners){
			Set<Class> classes=new HashSet<Class>();
			classes.add(list.getClassListner());
			// put overwrites, so if a functionality were listed twice only its last class would
			// remain.
			eventListners.put(list.getFunc(), classes);
		}
		return eventListners;
	}
	
	/**
	 * Compares by identity, which is exact for enum constants, and returns null when the product
	 * has no entry, e.g. PC with READ.
	 */
	public Class<? extends CTFVProduct> getListnersForFunctionality(Functionality func)
	{
		for(Listners list:listners){
			if(list.getFunc()==func)
			return list.getClassListner();
		}
		return null;
	}
	
	/**
	 * Produces text such as "[CCTF  CCIService  PC  ...  BDM  ]", with two spaces after every
	 * name, including the last.
	 */
	public static String allProducts()
	{
		StringBuilder productNames = new StringBuilder("[");
		for(Products product:Products.values())
		{
			productNames.append(product).append("  ");
		}
		productNames.append("]");
		return productNames.toString();
	}

	/**
	 * Returns the single executor created with the constant, so any state kept in it is shared by
	 * every caller.
	 */
	public PrePostProductExe getPrePostExecutor() {
		return prodExe;
	}
}
