/*
 * Builds the RestTemplate and Jackson ObjectMapper that the other classes use to call the service.
 * getObjectMapper sets up a standalone mapper and also rewrites the Jackson converter inside the
 * given template, so bodies posted by the template and strings parsed with the mapper share one
 * JSON shape. In that shape, non-final, non-container values carry their class name in an "@class"
 * property, subject to TYPES. Only fields are read and written, nulls are left out, and unknown
 * properties are ignored. Pass the template whose requests the mapper must match.
 */
package com.valmeto.ctf.product.cciservice.impl;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.jsontype.BasicPolymorphicTypeValidator;
import com.fasterxml.jackson.databind.jsontype.PolymorphicTypeValidator;
import com.valmeto.cci.utility.ErrorHandler;
import com.valmeto.cci.utils.CCTFUtils;

import java.util.regex.Pattern;

import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class CCIServiceRestMapper {
	// "@class" may name only the service's model types and plain JDK values.
	private static final PolymorphicTypeValidator TYPES = BasicPolymorphicTypeValidator.builder()
			.allowIfSubType(Pattern.compile("com\\.valmeto\\..*|java\\.(lang|math|util)\\.[^.]+")).build();

	/**
	 * Each call returns a new template with its own converters, so getObjectMapper must be called
	 * with that same template to configure it.
	 */
	public static RestTemplate getRestTemplate() {
		RestTemplate restTemplate = new RestTemplate();
		restTemplate.setErrorHandler(new ErrorHandler());
		return restTemplate;
	}

	public static ObjectMapper getObjectMapper(RestTemplate restTemplate) {
		ObjectMapper mapper = new ObjectMapper();
		try {
			mapper.enableDefaultTyping();
			mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);

			// This resolver replaces the one installed by enableDefaultTyping. Type ids are
			// allowed only where TYPES accepts the subtype.
			mapper.setDefaultTyping(new ObjectMapper.DefaultTypeResolverBuilder(ObjectMapper.DefaultTyping.NON_FINAL, TYPES) {
                            private static final long serialVersionUID = 1L;

                            {
                                // Id.CLASS writes the fully qualified class name. As.PROPERTY
                                // places it inside the object as the "@class" property instead of
                                // wrapping the value.
                                init(JsonTypeInfo.Id.CLASS, null);
                                inclusion(JsonTypeInfo.As.PROPERTY);
                            }

                            @Override
                            public boolean useForType(JavaType t) {
                                // Arrays, collections and maps get no type id of their own, though
                                // their elements still can. Everything else falls back to the
                                // NON_FINAL rule, so final types such as String stay untyped.
                                if ((t.isContainerType() || t.isCollectionLikeType())) {
                                    return false;
                                } else if (!super.useForType(t)) {
                                    return false;
                                }
                                return true;
                            }
			});

			// Ignoring unknown properties lets responses carry fields the local model classes do
			// not declare.
			mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			// JSON is mapped from fields of any visibility, while getters and setters are ignored.
			// Renaming a field therefore changes the wire format.
			mapper.setVisibility(mapper.getSerializationConfig().getDefaultVisibilityChecker()
					.withFieldVisibility(JsonAutoDetect.Visibility.ANY).withGetterVisibility(JsonAutoDetect.Visibility.NONE)
					.withSetterVisibility(JsonAutoDetect.Visibility.NONE));

			// Only a Jackson converter already present in the template is changed, and its mapper
			// is modified in place. If none is present, posted objects are not written with these
			// settings.
			for (HttpMessageConverter<?> msgConverter : restTemplate.getMessageConverters()) {
				if (msgConverter instanceof MappingJackson2HttpMessageConverter) {
					CCTFUtils.logger.info("Configuring MappingJackson2HttpMessageConverter");
					MappingJackson2HttpMessageConverter jacksonMsgConverter = (MappingJackson2HttpMessageConverter) msgConverter;
					ObjectMapper converterMapper = jacksonMsgConverter.getObjectMapper();
					// The converter mapper also turns off creator detection, which the standalone
					// mapper above keeps. Settings changed in one block must be mirrored in the
					// other.
					converterMapper.setVisibility(mapper.getSerializationConfig().getDefaultVisibilityChecker()
							.withFieldVisibility(JsonAutoDetect.Visibility.ANY).withGetterVisibility(JsonAutoDetect.Visibility.NONE)
							.withSetterVisibility(JsonAutoDetect.Visibility.NONE).withCreatorVisibility(JsonAutoDetect.Visibility.NONE));
					converterMapper.enableDefaultTyping();
					converterMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);

					converterMapper.setDefaultTyping(new ObjectMapper.DefaultTypeResolverBuilder(ObjectMapper.DefaultTyping.NON_FINAL, TYPES) {
                                            private static final long serialVersionUID = 1L;

                                            {
                                                init(JsonTypeInfo.Id.CLASS, null);
                                                inclusion(JsonTypeInfo.As.PROPERTY);
                                            }

                                            @Override
                                            public boolean useForType(JavaType t) {
                                                if ((t.isContainerType() || t.isCollectionLikeType())) {
                                                    return false;
                                                } else if (!super.useForType(t)) {
                                                    return false;
                                                }
                                                return true;
                                            }
					});

					converterMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
				}
			}
			return mapper;
		} catch (Exception e) {
			// On any configuration error, the stack trace is printed and the mapper is still
			// returned, configured only up to the failing step.
			e.printStackTrace();
		}
		return mapper;
	}
}
