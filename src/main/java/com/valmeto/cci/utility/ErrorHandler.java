/*
 * Turns HTTP error responses into exceptions under Spring's ResponseErrorHandler contract.
 * hasError flags any 4xx or 5xx status. handleError then reads the body of a 500 response and
 * tries to map it to an OperationError. For other statuses it throws a client or server exception
 * chosen by the status series.
 */
package com.valmeto.cci.utility;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import org.springframework.http.HttpStatus;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.ResponseErrorHandler;
import org.springframework.web.client.RestClientException;

public class ErrorHandler implements ResponseErrorHandler {

	@Override
	public void handleError(ClientHttpResponse response) throws IOException {
		HttpStatus status = response.getStatusCode();
		if (status == HttpStatus.INTERNAL_SERVER_ERROR) {
			InputStream inputStream = response.getBody();
			Reader reader = new InputStreamReader(inputStream);
			StringBuilder builder = new StringBuilder();
			final int buff_size = 1000;
			int read = -1;
			char buffer[] = new char[buff_size];
			// Reads the whole body into the builder in chunks of up to 1000 chars until read
			// returns -1.
			do {
				read = reader.read(buffer, 0, buffer.length);
				if (read > 0)
					builder.append(buffer, 0, read);
			} while (read >= 0);
			String xmlResponse = builder.toString();
			if (xmlResponse != null) {

				ObjectMapper mapper = new ObjectMapper();
				try {
					// The body is parsed with Jackson as JSON. A body that parses produces an
					// IOException carrying the error's exception string. A body that is not valid
					// JSON for OperationError produces an HttpServerErrorException with the raw
					// body as its text.
					OperationError opErr = mapper.readValue(xmlResponse,
							OperationError.class);
					OperationError error = null;
					if (opErr != null) {
						error = opErr;
					} else {
						// readValue returns null for a JSON null body, and in that case a generic
						// error message is used.
						error = new OperationError();
						error.setExceptionName(Exception.class.getName());
						error.setExceptionString("Exception Occured");
					}

					throw new IOException(error.getExceptionString());

				} catch (JsonProcessingException e) {
					throw new HttpServerErrorException(status, xmlResponse);
				}

			} else {
				throw new HttpServerErrorException(status,
						response.getStatusText());
			}
		} else {
			switch (status.series()) {
			case CLIENT_ERROR:
				throw new HttpClientErrorException(status,
						response.getStatusText());

			case SERVER_ERROR:
				throw new HttpServerErrorException(status,
						response.getStatusText());
			// Reached only for statuses outside 4xx and 5xx, which hasError does not flag.
			default:
				throw new RestClientException("Unknown status code ["
						+ status + "]");
			}
		}

	}

	@Override
	public boolean hasError(ClientHttpResponse response) throws IOException {
		HttpStatus status = response.getStatusCode();
		return (status.series() == HttpStatus.Series.CLIENT_ERROR || status
				.series() == HttpStatus.Series.SERVER_ERROR);
	}
}
