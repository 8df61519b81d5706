/*
 * Browses a remote metadata service over REST to find objects by path and fetch their metadata.
 * Each public browse method first posts a connection request to get a session. It then walks the
 * container path one level per request, starting at the top and appending one container name each
 * step, and picks flat entities from the container that holds the record. getMetadataForObjects
 * sends those entities in a details request with optional data-format and relationship options and
 * returns the resulting catalog, while searchObject returns the candidate flat entities directly.
 * The REST client, JSON mapper, relationship flag and last session ID live in static fields shared
 * by every call.
 */
package com.valmeto.ctf.product.cciservice.impl;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.valmeto.cci.client.model.common.Status;
import com.valmeto.cci.client.model.common.StatusEnum;
import com.valmeto.cci.client.model.connection.Connection;
import com.valmeto.cci.client.model.connection.ConnectionRequest;
import com.valmeto.cci.client.model.metadata.Catalog;
import com.valmeto.cci.client.model.metadata.Container;
import com.valmeto.cci.client.model.metadata.dataobject.DataObject;
import com.valmeto.cci.client.model.metadata.dataobject.Entity;
import com.valmeto.cci.client.model.metadata.dataobject.FlatEntity;
import com.valmeto.cci.client.model.metadata.dataobject.HierarchicalEntity;
import com.valmeto.cci.client.model.metadata.parser.DataFormatConfig;
import com.valmeto.cci.client.model.request.GetMetadataDetailsRequest;
import com.valmeto.cci.client.model.request.GetMetadataRequest;
import com.valmeto.cci.client.model.request.RequestDetailOptions;
import com.valmeto.cci.client.model.request.RequestOptions;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.cci.utils.RecordInfo;
import com.valmeto.ctf.models.Service;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.springframework.http.HttpHeaders;
import org.springframework.web.client.RestTemplate;

public class CCIServiceCTFMetadataBrowse {
	/**
	 * Reassigned from CCIServiceRestMapper at the start of each browse call, so all callers share
	 * the most recently obtained client and mapper.
	 */
	public static RestTemplate restTemplate;
	public static ObjectMapper mapper;
	/**
	 * One-shot switch read by the next getMetadataForObjects call: when true, that details request
	 * asks for relationships and all metadata, and the flag is then reset to false.
	 */
	public static Boolean FetchRelationship = false;
	/**
	 * Set by getMetadataForObjects to the session ID used for its details request; stays null
	 * until a call reaches that step.
	 */
	public static String SessionID = null;
	
		public static Catalog getMetadataForObjects(
				String BASEURL, List<RecordInfo> recordInfos, Connection connection, String NMOType, String dataFormat, HashMap<String, String> datafmtext, Service service) throws Exception {

			Catalog catalog = null;
			try {
				restTemplate = CCIServiceRestMapper.getRestTemplate();
				mapper = CCIServiceRestMapper.getObjectMapper(restTemplate);
				// Consume Service for creating connection
				URI uri1 = URI.create(BASEURL + CCIServiceAPI.CONNECTION);

				ConnectionRequest connectionRequest = new ConnectionRequest();
			
				connectionRequest.setConnection(connection);
				connectionRequest.setServiceHostContext(CCTFUtils.getContext(service.getRemoteURL()));
				
				// The body is parsed as a Status whose session ID goes with every later request.
				// Only a null body stops here; a status other than SUCCESS still continues with
				// whatever session ID it carries.
				String statusString = restTemplate.postForObject(uri1, connectionRequest, String.class);

				Status status = null;
				if (statusString != null) {
					status = mapper.readValue(statusString, Status.class);
					if (status.getStatusEnum() == StatusEnum.SUCCESS)
						CCTFUtils.logger.info(" MetadataSession created");
				} else {
					CCTFUtils.logger.info( "Unable to connect");
					return null;
				}

				
				// Only lists of size one or two fill these. The second record is looked up only in
				// the container resolved from the first record's path, so both must share a
				// parent.
				RecordInfo object1RecordInfo = null, object2RecordInfo = null;

				if(recordInfos.size() == 1)
					object1RecordInfo = recordInfos.get(0);
				
				if(recordInfos.size() == 2){
					object1RecordInfo = recordInfos.get(0);
					object2RecordInfo = recordInfos.get(1);
				}
				
				// counter counts path segments still to descend. For a full name [A, B, C] it
				// starts at 3, drops to 2 once root A is found, and to 1 after [A, B] is
				// requested, where the walk stops one level above the record. A single-segment
				// path never descends.
				int counter = object1RecordInfo.getRecordPathLength();
				String currentLevel[] = null;
				URI uri = URI.create(BASEURL + CCIServiceAPI.GET);
				GetMetadataRequest request = new GetMetadataRequest();
				RequestOptions getOptions = new RequestOptions();
				// A null start point asks for the top level of the catalog.
				getOptions.setStartAt(currentLevel);
				request.setOptions(getOptions);
				request.setSessionID(status.getSessionId());
				request.setServiceHost(CCTFUtils.getContext(service.getRemoteURL()));
				
				String catalogStr = restTemplate.postForObject(uri, request, String.class);
				
				if (catalogStr != null) {
					catalog = mapper.readValue(catalogStr, Catalog.class);
				} else {
					CCTFUtils.logger.info( "Specified object path is incorrect");
					return null;
				}


				Container tempContainer = null;

				if( counter > 1 ){
					
					// The root must appear among the top-level containers; otherwise currentLevel
					// stays null and the method returns null.
					for (Container con : catalog.getContainers()) {
						if (object1RecordInfo.getRecordRoot().equals(con.getName())) {
							counter --;
							currentLevel = new String[1];
							currentLevel[0] = object1RecordInfo.getRecordRoot();
							break;
						}
					}
					if (currentLevel == null) {
						CCTFUtils.logger.info( "Specified object path is incorrect");
						return null;
					}

					request = new GetMetadataRequest();
					getOptions = new RequestOptions();
					getOptions.setStartAt(currentLevel);
					request.setOptions(getOptions);
					request.setSessionID(status.getSessionId());
					request.setServiceHost(CCTFUtils.getContext(service.getRemoteURL()));
					
					catalogStr = restTemplate.postForObject(uri, request, String.class);

					if (catalogStr != null) {
						
						catalog = mapper.readValue(catalogStr, Catalog.class);

						// The requested container is looked up again by name in the fresh
						// response, so that its child containers can be read on the next step.
						for (Container con : catalog.getContainers()) {
							if (con.name.equals(object1RecordInfo.getRecordRoot())){
								tempContainer = con;
								break;
							}
						}

					} else {
						CCTFUtils.logger.info( "Specified object path is incorrect");
						return null;
					}
				}
				while( counter > 1 ){
					
					// Builds the next start path by copying the current one and appending the
					// child whose name matches the full-name element at the new last index.
					String[] tempArray = new String[currentLevel.length + 1];
				
					for (int i = 0; i < currentLevel.length; i++) {
						tempArray[i] = currentLevel[i];
					}

					for (Container con : tempContainer.getChildContainers()) {
						if (con.getName().equals(object1RecordInfo.getRecordFullName()[tempArray.length-1])) {
							tempArray[tempArray.length-1] = con.getName();
							tempContainer = con;
							break;
						}
					}
					currentLevel = tempArray;
					request = new GetMetadataRequest();
					getOptions = new RequestOptions();
					getOptions.setStartAt(tempArray);
					request.setOptions(getOptions);
					request.setSessionID(status.getSessionId());
					request.setServiceHost(CCTFUtils.getContext(service.getRemoteURL()));
					catalogStr = restTemplate.postForObject(uri, request, String.class);

					if (catalogStr != null) {
						
						catalog = mapper.readValue(catalogStr, Catalog.class);
						// Re-reads the just-requested container from the new response so the next
						// iteration sees its children.
						for (Container con : catalog.getContainers()) {
							if (con.name.equals(tempArray[tempArray.length-1])){
								tempContainer = con;
								break;
							}
						}

					} else {
						CCTFUtils.logger.info( "Specified object path is incorrect");
						return null;
					}
					counter--;
				}
				List<DataObject> objsToDetails = new ArrayList<DataObject>();
				// For a multi-segment path the record sits in the container named by the
				// second-to-last full-name element. A single-segment path means the record is a
				// top-level flat entity.
				if (object1RecordInfo.getRecordPathLength() > 1) {
					for (Container con : catalog.getContainers()) {
						if (con.getName().equals(object1RecordInfo.getRecordFullName()[object1RecordInfo.getRecordPathLength()-2])) {
							for (FlatEntity fe : con.getChildFlatEntities()) {
								if (object1RecordInfo.getRecordName().equals(fe.getName()))
									objsToDetails.add(fe);
								if(object2RecordInfo != null){
									if (object2RecordInfo.getRecordName().equals(fe.getName()))
										objsToDetails.add(fe);
								}
							}
						}
					}
				} else {
					for (FlatEntity fe : catalog.getFlatEntities()) {
						if (object1RecordInfo.getRecordName().equals(fe.getName())) {
							counter++;
							objsToDetails.add(fe);
						}
						if(object2RecordInfo != null){
							if (object2RecordInfo.getRecordName().equals(fe.getName()))
								objsToDetails.add(fe);
						}
					}
				}
				
				// Neither record name matched a flat entity at the resolved level.
				if (objsToDetails.size() == 0) {
					CCTFUtils.logger.info("Specified object not found");
					return null;
				}

				// call getMetadataDetails
				URI uri2 = URI.create(BASEURL + CCIServiceAPI.GET_DETAILS);
				GetMetadataDetailsRequest requestDetails = new GetMetadataDetailsRequest();
				RequestDetailOptions getOptions4 = new RequestDetailOptions();
				// The literal "NA" skips the data-format config entirely. Other values are matched
				// case-insensitively, and a value outside the five cases still attaches a config
				// with no format type set.
				if(!dataFormat.equals("NA"))
				{
					DataFormatConfig dfc = new DataFormatConfig();
					switch(dataFormat.toLowerCase()){
					case "avro":
						dfc.setFormatType("avro");
						break;
					case "json":
						dfc.setFormatType("json");
						break;
					case "xml":
						dfc.setFormatType("xml");
						break;
					case "parquet":
						dfc.setFormatType("parquet");
						break;
					case "flat":
						// Sent capitalized, unlike the other format types.
						dfc.setFormatType("Flat");
						HashMap<String,Object> dataFormatExtension=new HashMap<String,Object>();
						// Extensions are set only for a non-empty map. Each key is sent under its
						// camel-case name, and absent keys are left out.
						if(datafmtext.isEmpty() == false)
						{
							if(datafmtext.containsKey("delimiter"))
							{
								dataFormatExtension.put("delimiter",datafmtext.get("delimiter"));
							}
							if(datafmtext.containsKey("escapeChar"))
							{
								dataFormatExtension.put("escapeChar",datafmtext.get("escapeChar"));
							}
							if(datafmtext.containsKey("qualifier"))
							{
								dataFormatExtension.put("qualifier",datafmtext.get("qualifier"));
							}
							dfc.setExtensions(dataFormatExtension);
						}
						break;
					}
					getOptions4.setDataFormatConfig(dfc);
				}
				// The static flag is cleared here so the relationship options apply to this one
				// details request only.
				if(FetchRelationship){
					getOptions4.setIncludeRelationships(true);
					getOptions4.setIncludeAllMetadata(true);
					FetchRelationship = false;
				}
				requestDetails.setOptions(getOptions4);
				requestDetails.setDataObjects(objsToDetails);
				requestDetails.setSessionID(status.getSessionId());
				requestDetails.setServiceHost(CCTFUtils.getContext(service.getRemoteURL()));
				// Recorded before the details call, so it is set even if that call then throws.
				SessionID = status.getSessionId();

				catalogStr = restTemplate.postForObject(uri2, requestDetails, String.class);

				catalog = mapper.readValue(catalogStr, Catalog.class);

				HttpHeaders headers = new HttpHeaders();
				headers.add("Content-Type", "application/json");
			} catch (Exception e) {
				throw e;
			}
			return catalog;
		}
		
		/**
		 * Walks the same container path as getMetadataForObjects, but returns every flat entity in
		 * the record's parent container, or at top level, instead of fetching details. It returns
		 * null on a null connection response or an unresolvable path.
		 */
		public static List<FlatEntity> searchObject(
				String BASEURL, RecordInfo recordInfo, Connection connection, String NMOType, Service service) throws Exception {
			List <FlatEntity> listFE = new ArrayList<FlatEntity>();
			Catalog catalog = null;
			try {

				restTemplate = CCIServiceRestMapper.getRestTemplate();
				mapper = CCIServiceRestMapper.getObjectMapper(restTemplate);
				// Consume Service for creating connection
				URI uri1 = URI.create(BASEURL + CCIServiceAPI.CONNECTION);

				ConnectionRequest connectionRequest = new ConnectionRequest();

				
				connectionRequest.setConnection(connection);
				connectionRequest.setServiceHostContext(CCTFUtils.getContext(service.getRemoteURL()));
				
				
				String statusString = restTemplate.postForObject(uri1, connectionRequest, String.class);

				Status status = null;
				if (statusString != null) {
					status = mapper.readValue(statusString, Status.class);
					if (status.getStatusEnum() == StatusEnum.SUCCESS)
						CCTFUtils.logger.info(" MetadataSession created");
				} else {
					CCTFUtils.logger.info( "Unable to connect");
					return null;
				}
				
				int counter = recordInfo.getRecordPathLength();
				String currentLevel[] = null;
				URI uri = URI.create(BASEURL + CCIServiceAPI.GET);
				GetMetadataRequest request = new GetMetadataRequest();
				RequestOptions getOptions = new RequestOptions();
				getOptions.setStartAt(currentLevel);
				// For a single-segment path the top-level request is narrowed by a name filter on
				// the root.
				if(counter == 1)
					getOptions.setNameFilter(recordInfo.getRecordRoot());
								
				request.setOptions(getOptions);
				request.setSessionID(status.getSessionId());
				request.setServiceHost(CCTFUtils.getContext(service.getRemoteURL()));
				
				String catalogStr = restTemplate.postForObject(uri, request, String.class);

				if (catalogStr != null) {
					
					catalog = mapper.readValue(catalogStr, Catalog.class);
				} else {
					CCTFUtils.logger.info( "Specified object path is incorrect");
					return null;
				}

				Container tempContainer = null;

				if( counter > 1 ){
					
					for (Container con : catalog.getContainers()) {
						if (recordInfo.getRecordRoot().equals(con.getName())) {
							currentLevel = new String[1];
							currentLevel[0] = recordInfo.getRecordRoot();
							break;
						}
					}
					if (currentLevel == null) {
						CCTFUtils.logger.info( "Specified object path is incorrect");
						return null;
					}

					request = new GetMetadataRequest();
					getOptions = new RequestOptions();
					getOptions.setStartAt(currentLevel);
					// The name filter is added only on the request for the record's parent level,
					// the one made while counter is 2. For example, [A, B] filters the request at
					// [A] by record name, while [A, B, C] filters the later request at [A, B].
					if(counter == 2)
						getOptions.setNameFilter(recordInfo.getRecordName());
					
					request.setOptions(getOptions);
					request.setSessionID(status.getSessionId());
					request.setServiceHost(CCTFUtils.getContext(service.getRemoteURL()));
					
					catalogStr = restTemplate.postForObject(uri, request, String.class);

					if (catalogStr != null) {
						
						catalog = mapper.readValue(catalogStr, Catalog.class);

						for (Container con : catalog.getContainers()) {
							if (con.name.equals(recordInfo.getRecordRoot())){
								tempContainer = con;
								break;
							}
						}

					} else {
						CCTFUtils.logger.info( "Specified object path is incorrect");
						return null;
					}
					// Unlike getMetadataForObjects, counter drops after the root request here,
					// which gives the same count by the time the loop starts.
					counter--;
				}
				while( counter > 1 ){
					
					String[] tempArray = new String[currentLevel.length + 1];
				
					for (int i = 0; i < currentLevel.length; i++) {
						tempArray[i] = currentLevel[i];
					}

					for (Container con : tempContainer.getChildContainers()) {
						// Container names are compared with every slash removed. The unmodified
						// name is kept in the start path sent to the service and used to find the
						// container in the response.
						if (con.getName().replaceAll("/", "").equals(recordInfo.getRecordFullName()[tempArray.length-1])) {
							tempArray[tempArray.length-1] = con.getName();
							tempContainer = con;
							break;
						}
					}
					currentLevel = tempArray;
					request = new GetMetadataRequest();
					getOptions = new RequestOptions();
					getOptions.setStartAt(tempArray);
					if(counter == 2)
						getOptions.setNameFilter(recordInfo.getRecordName());
					
					request.setOptions(getOptions);
					request.setSessionID(status.getSessionId());
					request.setServiceHost(CCTFUtils.getContext(service.getRemoteURL()));
					
					catalogStr = restTemplate.postForObject(uri, request, String.class);

					if (catalogStr != null) {
						
						catalog = mapper.readValue(catalogStr, Catalog.class);
						for (Container con : catalog.getContainers()) {
							if (con.name.equals(tempArray[tempArray.length-1])){
								tempContainer = con;
								break;
							}
						}
					} else {
						CCTFUtils.logger.info( "Specified object path is incorrect");
						return null;
					}
					counter--;
				}
				if (recordInfo.getRecordPathLength() > 1) {
					for (Container con : catalog.getContainers()) {
						// The same slash-insensitive match picks the parent container, and all of
						// its child flat entities are returned.
						if (con.getName().replaceAll("/", "").equals(recordInfo.getRecordFullName()[recordInfo.getRecordPathLength()-2])) {
							listFE.addAll(con.getChildFlatEntities());
							return listFE;
						}
					}
				} else {
					listFE.addAll(catalog.getFlatEntities());
					return listFE;
				}
			} catch (Exception e) {
				throw e;
			}

			// Reached only when no container in the final response matches the parent name, so the
			// list is empty.
			return listFE;
		}
		
		// Finds the entity with the given name; a hierarchical match takes precedence over a flat one
		public static Entity getEntity(Catalog catalog, String ObjectName){
			Object o = null;
			
			List<FlatEntity> frList = catalog.getFlatEntities();
			for(FlatEntity fr : frList) {
				if(fr.getName().equals(ObjectName)) {
					o = fr;
					break;
				}
			}
			List<HierarchicalEntity > hierarchyList = catalog.getHierarchicalEntities();
			for(HierarchicalEntity  pr : hierarchyList) {
				if(pr.getName().equals(ObjectName)) {
					o = pr;
					break;
				}
			}
			// Returns null when neither list holds an entity with that name.
			return (Entity) o;
		}
}
