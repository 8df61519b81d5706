/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.pdo.adapter.handler.ParseSQL: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.pdo.adapter.handler;

public class ParseSQL {
}
