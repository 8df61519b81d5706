/*
 * Fetches adapter metadata for a set of requested record paths and returns a catalog that holds
 * only the nodes those paths matched. getMetadataForAll splits the caller's options into
 * catalog-import and detail-import lists and builds a name tree from the path arrays. It then
 * walks that tree with yetAnotherCatalogBuilder, which loads catalog levels on demand, resolves
 * each segment to a package, container, record or procedure, and collects the matches in
 * requiredNodes. The pruned result is also stored in static fields of other classes.
 * getMetadataForHierarchical is a separate route that imports the single procedure named by the
 * first RecordInfo.
 */
package com.valmeto.ctf.product.cctf.helper;

import com.valmeto.adapter.sdkadapter.exceptions.MetadataAccessException;
import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_Node;
import com.valmeto.adapter.sdkadapter.logical.semantic.manual.SL_Node;
import com.valmeto.adapter.sdkadapter.logical.semantic.manual.SL_StructuredNode;
import com.valmeto.adapter.sdkadapter.metadata.semantic.consumer.OptionsManager;
import com.valmeto.adapter.sdkadapter.metadata.semantic.consumer.SDKConnection;
import com.valmeto.adapter.sdkadapter.metadata.semantic.consumer.SemanticMetadataAdapter;
import com.valmeto.adapter.sdkadapter.patternblocks.catalog.semantic.auto.SAP_Catalog;
import com.valmeto.adapter.sdkadapter.patternblocks.catalog.semantic.manual.SP_Catalog;
import com.valmeto.adapter.sdkadapter.patternblocks.container.semantic.auto.SAP_Container;
import com.valmeto.adapter.sdkadapter.patternblocks.container.semantic.auto.SAP_Package;
import com.valmeto.adapter.sdkadapter.patternblocks.semantic.auto.SAP_Factory;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.cci.utils.RecordInfo;
import com.valmeto.ctf.product.cctf.impl.CCTFCTFWrite;
import com.valmeto.platform.adaptersdk.extpointmgr.ExtensionManager;
import com.valmeto.sdk.adapter.common.impl.AdapterMetadataObjectImpl;
import com.valmeto.sdk.adapter.metadata.Catalog;
import com.valmeto.sdk.adapter.metadata.CatalogBuilder;
import com.valmeto.sdk.adapter.metadata.CatalogContext;
import com.valmeto.sdk.adapter.metadata.CatalogContextBuilder;
import com.valmeto.sdk.adapter.metadata.Connection;
import com.valmeto.sdk.adapter.metadata.ImportableObject;
import com.valmeto.sdk.adapter.metadata.MetadataAdapter;
import com.valmeto.sdk.adapter.metadata.PackageBuilder;
import com.valmeto.sdk.adapter.metadata.common.CCatalogImportOpts;
import com.valmeto.sdk.adapter.metadata.common.CDetailImportOpts;
import com.valmeto.sdk.adapter.metadata.common.Option;
import com.valmeto.sdk.adapter.metadata.common.OptionDescDefinition;
import com.valmeto.sdk.adapter.metadata.common.semantic.iface.MetadataObject;
import com.valmeto.sdk.adapter.metadata.impl.CatalogImpl;
import com.valmeto.sdk.adapter.metadata.impl.ConnectionImpl;
import com.valmeto.sdk.adapter.metadata.utils.OptionsHelper;
import com.valmeto.sdk.metadata.common.OptionBuilder;
import com.valmeto.sdk.metadata.framework.MetadataBuilderFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class is a util class which exposes a number of methods to get 
 * metadata
 *
 */
public class MetadataHelper {

	private String adapterID;
	private String nmoType;
	/**
	 * Created lazily by getMetadataForAll; populateFilterByPath and yetAnotherCatalogBuilder call
	 * it to create options and rely on it already being set.
	 */
	private OptionsManager optionsManager = null;
	private SemanticMetadataAdapter mdAdapter;
    /**
     * Catalog nodes matched during one getMetadataForAll call; the pruned catalog is merged from
     * exactly these.
     */
    private List<SL_Node> requiredNodes = null;
    /**
     * Set to true by populateFilterByPath when the adapter offers a filter-by-path import option;
     * nothing here sets it back to false, so it stays true for later calls on the same instance.
     */
    boolean isFilterByPath = false;
    
	public MetadataHelper(String adapterID, String nmoType) {
		super();
		this.adapterID = adapterID;
		this.nmoType = nmoType;
		this.mdAdapter = new SemanticMetadataAdapter(adapterID,nmoType);
		this.requiredNodes = new ArrayList<SL_Node>();
		
		
	}

	/**
	 * Replaces the last option in the list whose ID equals the new option's ID, or appends the new
	 * option if none matches; the passed list itself is changed, so callers see the result even if
	 * they ignore the return value.
	 */
	private List<Option> addOption(List<Option> options,Option optionToAdd){
		
		 for (int i=options.size()-1;i >= 0;i--){
			
			Option opt =options.get(i); 
			if (opt.getDescription().getEffectiveDefinition().getOptionID() == optionToAdd.getDescription().getEffectiveDefinition().getOptionID()){
			
				options.set(i, optionToAdd);
				return options;
			}
		}
		options.add(optionToAdd);
		return options;
	}


	/**
	 * Builds a forest from path arrays, where element 0 names a root and later elements name
	 * descendants, merging shared prefixes by name and marking each path's last segment as a leaf.
	 * For example, {"A","B","C"} and {"A","D"} give one root A with a chain B to leaf C and a leaf
	 * D; an empty array fails on name[0].
	 */
	private List<Node> getNode(String[]... names) {

		List<Node> rootNodes = new ArrayList<Node>();

		for (String[] name : names) {
			Node node = null, currNode = null;

			if (!rootNodes.isEmpty()) {
				for (Node rootNode : rootNodes) {

					if (rootNode.nodeName.equals(name[0]))
						currNode = rootNode;
				}

			}

			if (currNode == null) {
				currNode = new Node(name[0]);
				currNode.setAsRoot();
				rootNodes.add(currNode);
			}

			for (int i = 1; i < name.length; i++) {
				node = new Node(name[i]);
				if (!currNode.isChildAdded(node))
					currNode.addChild(node);

				currNode = currNode.getChild(node);
			}
			// A single-segment path makes the root node itself the leaf.
			currNode.setAsLeaf();
		}

		return rootNodes;
	}

	/**
	 * Adds import options derived from one root of the override tree, changing importOp in place
	 * through addOption. For a chain A to B to leaf C, FILTER_BY_PATH gets [A, B] and
	 * RETAIN_RECORD_NAME gets C.
	 */
	private void populateFilterByPath(Node node, List<Option> importOp) {

		List<com.valmeto.platform.adaptersdk.extpointmgr.Option> options = ExtensionManager
				.getInstance().getImportDialogOptions(adapterID, nmoType);

		for (com.valmeto.platform.adaptersdk.extpointmgr.Option option : options) {

			if (option.getId() == CCatalogImportOpts.FILTER_BY_PATH
					&& option.isUIControlNeeded()) {
				isFilterByPath = true;
				Option filterByPath = optionsManager.newSDKOption(nmoType,
						CCatalogImportOpts.FILTER_BY_PATH);

				List<Node> childNode = node.getChildNodes();
				List<String> filterBypathValue = new ArrayList<String>();
				filterBypathValue.add(node.nodeName);
				// Only a root with exactly one child gets a path value; for a branching root the
				// flag is still set, but no option is added and the search goes on.
				if (childNode.size() == 1) {
					while (childNode.get(0).isLeaf == false) {
						filterBypathValue.add(childNode.get(0).nodeName);
						childNode = childNode.get(0).getChildNodes();
					}
					filterByPath.setValue(filterBypathValue);
					importOp = addOption(importOp,filterByPath);
					break;
				}
			}
		}
		// The record name comes from the first leaf reached by following the first child at each
		// level, and is set only when the root has one child.
		List<Node> childNode = node.getChildNodes();
		Option retainRecordName = optionsManager.newSDKOption(nmoType,
				CCatalogImportOpts.RETAIN_RECORD_NAME);
		if (childNode.size() == 1) {

			while (childNode.get(0).isLeaf == false) {
				childNode = childNode.get(0).getChildNodes();
			}
			retainRecordName.setValue(childNode.get(0).nodeName);
			importOp = addOption(importOp,retainRecordName);
		}
		return;

	}

	/**
	 * Recursively resolves one request-tree node against the catalog, with metadataObject as the
	 * already-resolved parent (null at root level). Each level first points START_AT at the parent
	 * so that getObjectCatalog loads that parent's children. It throws when a package, container
	 * or package child cannot be found. When overrideObjectNode is given and filter-by-path is
	 * active, names from the override tree are also accepted.
	 */
	private void yetAnotherCatalogBuilder(SDKConnection sdkConn,
			Node overrideObjectNode, Node node,
			MetadataObject metadataObject,SAP_Catalog catalog, List<Option> importOp,
			List<Option> detailsOp) throws Exception, MetadataAccessException {

		if (!node.isLeaf) {
			if (node.isRoot && overrideObjectNode != null)
				populateFilterByPath(node, importOp);

			if (metadataObject != null) {
				Option startOption = optionsManager.newSDKOption(nmoType,
						CCatalogImportOpts.START_AT);

				if (metadataObject instanceof SAP_Package)
					startOption.setValue( (SAP_Package) metadataObject);
				else if (metadataObject instanceof SAP_Container)
					startOption.setValue((SAP_Container) metadataObject);
				importOp = addOption(importOp,startOption);
			}

			List<SAL_Node> tempNodes = new ArrayList<SAL_Node>();
			if (metadataObject instanceof SAP_Package)
				tempNodes = ((SAP_Package) metadataObject).getChildNodes();
			else if (metadataObject instanceof SAP_Container)
				tempNodes = ((SAP_Container) metadataObject).getChildNodes();

			// Loads catalog data only if the parent has no children yet; at root level it loads
			// only while the catalog has no root nodes, so a second root does not fetch them
			// again.
			if (tempNodes.isEmpty()
					&& (node.isRoot == false || catalog.getRootNodeSize() <= 0)) {
				mdAdapter.getObjectCatalog(sdkConn, importOp, catalog);

			}

			List<SAL_Node> nodes = null;
			if (metadataObject == null)
				nodes = catalog.getRootNodes();
			else if (metadataObject instanceof SAP_Package)
				nodes = ((SAP_Package) metadataObject).getChildNodes();
			else if (metadataObject instanceof SAP_Container)
				nodes = ((SAP_Container) metadataObject).getChildNodes();

			SAL_Node node1 = null;
			String rootNode = null;
			// The loop does not stop at a match, so the last matching node in the list wins.
			for (SAL_Node n : nodes) {
				if (n.getName().equals(node.nodeName)) {
					node1 = n;
					rootNode = node.nodeName;
				} else if (isFilterByPath && overrideObjectNode != null
						&& (n.getName().equals(overrideObjectNode.nodeName))) {
					node1 = n;
					rootNode = overrideObjectNode.nodeName;
				}
			}

			if (node1 == null)
				throw new Exception(
						"Invalid Path - Package or Container was not found : "
								+ node.nodeName);

			else
				requiredNodes.add((SL_Node) node1);

			for (Node n : node.childNodes) {

				// With an override, every request child is paired with every override child, so
				// the recursion runs once for each pair.
				if (isFilterByPath && overrideObjectNode != null) {
					for (Node overridenNode : overrideObjectNode.childNodes) {

						yetAnotherCatalogBuilder(sdkConn, overridenNode, n,
								(MetadataObject) node1,catalog, importOp, detailsOp);
					}
				} else
				{
					yetAnotherCatalogBuilder(sdkConn, null, n,
							(MetadataObject) node1,catalog, importOp, detailsOp);
				}
			}
		} else {

			// A leaf's parent is expected to be a package; a container parent makes this cast
			// throw ClassCastException.
			SL_StructuredNode recordOrProcedure = null;
			SAP_Package pkage = (SAP_Package) metadataObject;

			if (pkage != null) {
				Option startOption = optionsManager.newSDKOption(nmoType,
						CCatalogImportOpts.START_AT);
				startOption.setValue(pkage);
				importOp = addOption(importOp,startOption);
			}

			if ((pkage != null && pkage.getChildNodes().isEmpty())
					|| (pkage == null && catalog.getRootNodes().isEmpty()))
				mdAdapter.getObjectCatalog(sdkConn, importOp, catalog);

			List<SL_StructuredNode> objectNode = new ArrayList<SL_StructuredNode>();

			// A single-segment path resolves straight from the catalog root; if no node is found,
			// nothing is added and no exception is thrown, unlike the package case below.
			if (pkage == null) {
				if (isFilterByPath && overrideObjectNode != null)
					recordOrProcedure = (SL_StructuredNode) catalog
							.getNodeUsingName(overrideObjectNode.nodeName);
				else
					recordOrProcedure = (SL_StructuredNode) catalog
							.getNodeUsingName(node.nodeName);

				if (recordOrProcedure != null) {
					requiredNodes.add(recordOrProcedure);
					objectNode.add(recordOrProcedure);
					mdAdapter.getObjectDetails(sdkConn, detailsOp, objectNode,
							catalog);
				}
			} else {
				recordOrProcedure = (SL_StructuredNode) pkage.getChildNode(node.nodeName);
				objectNode.add((SL_StructuredNode) pkage.getChildNode(node.nodeName));
				if (recordOrProcedure == null)
					throw new Exception(
							"Invalid Path - Record/Procedure was not found : "
									+ node.nodeName);
				else
					requiredNodes.add(recordOrProcedure);

				mdAdapter.getObjectDetails(sdkConn, detailsOp, objectNode, catalog);
			}
		}

	}

	/**
	 * Entry point that returns a catalog pruned to the requested paths, where each names array is
	 * one path from root to record. When overrideSrcTgtObject is given, its full name guides the
	 * lookup through the filter-by-path options. The connection must be a ConnectionImpl.
	 */
	public Catalog getMetadataForAll(Connection metadataConnection,
			List<com.valmeto.sdk.metadata.common.Option> options,HashMap<String, String> runtimeAtrributes, RecordInfo overrideSrcTgtObject,
			String[]... names) throws Exception {

        List<Option> importOp = new ArrayList<Option>();
        List<Option> detailsOp = new ArrayList<Option>();
        requiredNodes.clear();

        if (optionsManager == null)
                optionsManager = new OptionsManager(adapterID);

        OptionDescDefinition[] definations = CDetailImportOpts.optionDescriptions;
        
        for (com.valmeto.sdk.metadata.common.Option option : options) {

                Option userOption = null;

                // START_AT is set per level by the builder, and FILTER_NMO_NAME is dropped here.
                if (option.getOptionDescription().getID() != CCatalogImportOpts.START_AT && option.getOptionDescription().getID() != CCatalogImportOpts.FILTER_NMO_NAME) {
                        boolean isDetailImportOption = false;
                        for (OptionDescDefinition defination : definations){
                                if (option.getOptionDescription().getID() == defination.getOptionID()) {
                                        isDetailImportOption = true;
                                        break;
                                }
                        }

                        // Options are added without replacing earlier ones, so duplicate IDs from
                        // the caller are all kept.
                        userOption = optionsManager.newSDKOption(nmoType, option.getOptionDescription().getID());
                        Object value = option.getValue();
                        if(value instanceof AdapterMetadataObjectImpl)
                                value = ((AdapterMetadataObjectImpl)value).getSdkObject();
                        userOption.setValue(value );

                        // An option with ID 1028 is sent to the detail list whether or not it
                        // appears among the detail option descriptions.
                        if (option.getOptionDescription().getID() == 1028){
                                detailsOp.add(userOption);
                        }else if (!isDetailImportOption)
                                importOp.add(userOption);
                        else
                                detailsOp.add(userOption);
                        }
        }

        // ENGINE_TYPE is forced to NATIVE and replaces any caller-supplied value with the same ID.
        Option engine_type = optionsManager.newSDKOption(nmoType, CCatalogImportOpts.ENGINE_TYPE);
        engine_type.setValue("NATIVE");
        importOp = addOption(importOp,engine_type);
        
        // Runtime attributes are passed only when an override object is given and the map has
        // entries.
        if (overrideSrcTgtObject !=null && runtimeAtrributes!=null && !runtimeAtrributes.isEmpty()){
        	Option runtime_Attributes = optionsManager.newSDKOption(nmoType, CCatalogImportOpts.RUNTIME_ATTRIBUTES);
            runtime_Attributes.setValue(runtimeAtrributes);
            importOp = addOption(importOp,runtime_Attributes);
        }

		SAP_Factory fact = null;
		try {
			fact = ExtensionManager.getInstance()
					.getMetaDataSemanticFactoryExtension(adapterID, nmoType);
		} catch (Exception e) {
			throw e;
		}
		SAP_Catalog catalog = SAP_Catalog.newObj(fact);
		

		ConnectionImpl implConn = (ConnectionImpl) metadataConnection;
		SDKConnection sdkConn = implConn.getSDKConnectionObject();

		// Builds the request tree the same way getNode does.
		List<Node> rootNodes = new ArrayList<Node>();

		for (String[] name : names) {
			Node node = null, currNode = null;

			if (!rootNodes.isEmpty()) {
				for (Node rootNode : rootNodes) {

					if (rootNode.nodeName.equals(name[0]))
						currNode = rootNode;
				}

			}

			if (currNode == null) {
				currNode = new Node(name[0]);
				currNode.setAsRoot();
				rootNodes.add(currNode);
			}

			for (int i = 1; i < name.length; i++) {
				node = new Node(name[i]);
				if (!currNode.isChildAdded(node))
					currNode.addChild(node);

				currNode = currNode.getChild(node);

			}
			currNode.setAsLeaf();
		}

		if (overrideSrcTgtObject == null) {
			for (Node rootNode : rootNodes)
				yetAnotherCatalogBuilder(sdkConn, null, rootNode, null,catalog,importOp, detailsOp);

		} else {
			// Arrays.asList of one object has size 1, so this array holds exactly the override
			// record's full-name segments.
			String[][] overrideRecordInfoArray = new String[Arrays.asList(overrideSrcTgtObject).size()][];
			overrideRecordInfoArray[0] = overrideSrcTgtObject.getRecordFullName();
			List<Node> overrideObjectRootNodes = getNode(overrideRecordInfoArray);

			// A single path always produces one root, so this branch runs whenever the full name
			// has at least one segment.
			if (overrideObjectRootNodes.size() == 1) {
				for (Node rootNode : rootNodes)
					yetAnotherCatalogBuilder(sdkConn,
							overrideObjectRootNodes.get(0), rootNode, null,catalog, importOp,
							detailsOp);
			}
		}

		// Create CTF Global Objects

		SAP_Catalog prunedCatalog = SAP_Catalog.newObj(fact);
		// The pruned catalog copies the identity fields of the fetched catalog before the required
		// nodes are merged into it.
		prunedCatalog.setNmoType(catalog.getNmoType());
		prunedCatalog.setExtensionId(catalog.getExtensionId());
		prunedCatalog.setPatternName(catalog.getPatternName());
		// requiredNodes is cleared at the start of each call, so only nodes matched by this call
		// are merged.
		prunedCatalog.mergeGraph(catalog, requiredNodes, false);
		prunedCatalog.setName("Catalog");

		// The result is published to static fields, and each call overwrites what the previous
		// call stored there.
		if (CCTFCTFWrite.isCreateTarget)
			CCTFCTFWrite.srcCatalog = (SP_Catalog)prunedCatalog;
		CCTFUtils.spCatalog = (SP_Catalog)prunedCatalog;
		return new CatalogImpl((SP_Catalog)prunedCatalog);
	}


	/**
	 * Imports only the first RecordInfo: it creates a package named by its record root, asks the
	 * adapter for procedures filtered by record name within that package, and then fetches details
	 * for the first procedure returned. The options list passed in is cleared and reused.
	 */
	public Catalog getMetadataForHierarchical(Connection mconnection, MetadataAdapter mdAdapter,
			List<com.valmeto.sdk.metadata.common.Option> options,
			List<RecordInfo> recordInfos, Catalog catalog)  throws Exception {
		
		OptionsManager optionsManager = new OptionsManager(adapterID);
		List<com.valmeto.sdk.metadata.common.Option> importOp = null;
		Catalog catalogNew = null;
		
		CatalogContextBuilder ccb =MetadataBuilderFactory.getMetadataBuilder(CatalogContextBuilder.class);
		CatalogContext catContext = ccb.init(adapterID, nmoType).build();
		CatalogBuilder cb = MetadataBuilderFactory.getMetadataBuilder(CatalogBuilder.class);
		cb.init(catContext);
		com.valmeto.sdk.adapter.metadata.Package pack = null;
		// With a null first RecordInfo no package is created and START_AT maps to null.
		if (recordInfos.get(0) != null){
		PackageBuilder packb = MetadataBuilderFactory.getMetadataBuilder(PackageBuilder.class);
		pack = packb.init(recordInfos.get(0).getRecordRoot(), catContext).nativeName(recordInfos.get(0).getRecordRoot()).build();
		cb.addRootPackage(pack);
		}
		catalogNew = cb.build();
		Option nameOption = optionsManager.newSDKOption(nmoType, CCatalogImportOpts.FILTER_NMO_NAME);
				nameOption.setValue(recordInfos.get(0).getRecordName()); 
		Map<Integer,Object> optionsMap = new HashMap<Integer, Object>();
		optionsMap.put(CCatalogImportOpts.START_AT, pack);
		optionsMap.put(CCatalogImportOpts.FILTER_NMO_NAME, (recordInfos.get(0).getRecordName()));
		
		importOp = OptionsHelper.convertOptions(adapterID, nmoType, optionsMap);
		
		// The catalog is fetched only while the package has no child procedures yet.
		if (pack !=null && (pack).getChildProcedures().isEmpty()){
			mdAdapter.addMetadataToCatalog(mconnection, importOp, catalogNew);
		}
		if (catalogNew.getProcedures().isEmpty()){
			throw new Exception ("No procedures found.");
		}
		else if (System.getProperty("CCI_VERBOSE_DEBUG")!=null){
                 // Runs only when the CCI_VERBOSE_DEBUG system property is set: it fails if
                 // neither the name nor the native name of the first procedure equals the
                 // requested record name.
                 if(!(recordInfos.get(0).getRecordName()).equals(catalogNew.getProcedures().get(0).getName()))
                         if(!(recordInfos.get(0).getRecordName()).equals(catalogNew.getProcedures().get(0).getNativeName())){
                         throw new Exception ("Returned procedure didn't match the requested filter{" + recordInfos.get(0).getRecordName()+"}, Does connector support name filter support?");
                         }
         }
		
		List<ImportableObject> impObjects = new ArrayList<ImportableObject>();
		// Clears the caller's list so that it carries only the detail options added below.
		options.clear();
		impObjects.add(catalogNew.getProcedures().get(0));

		// Only this adapter ID gets the METADATA_VERSION detail option, with value 2.
		if(adapterID.equals("com.infa.adapter.genericrest")){
			String metadataVersion = "2";
            // now add metadata version option here.
            if(metadataVersion != null)
            {
                // initialize the new option with required values
                addMetadataVersionOption(options, metadataVersion, adapterID, nmoType);
            }
		}

		mdAdapter.getMetadataDetails(mconnection, options, impObjects, catalogNew);

		return catalogNew;
	}

    /**
     * Builds an option for the given adapter and NMO type with the METADATA_VERSION ID and the
     * given value, and appends it to the list.
     */
    private static void addMetadataVersionOption(List<com.valmeto.sdk.metadata.common.Option> options,
                                String metadataVersion, String adapterId, String nmoName)
    {
        OptionBuilder opBuilder = MetadataBuilderFactory.getMetadataBuilder(OptionBuilder.class);
        opBuilder.init(adapterId, nmoName);
        options.add(opBuilder.id(CDetailImportOpts.METADATA_VERSION).value(metadataVersion).build());
    }

	
}
