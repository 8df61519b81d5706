/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.Array: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata;

import com.valmeto.sdk.adapter.common.impl.NamedMetadataObjectImpl;

/** An array of an API structure; its elements are described by the member field. */
public class Array extends NamedMetadataObjectImpl implements CatalogObject {
	private Member memberField;

	public Array(String name, String nativeName, Member memberField) {
		super(name, nativeName, null);
		this.memberField = memberField;
	}

	public Member getMemberField() {
		return memberField;
	}

	public void setMemberField(Member memberField) {
		this.memberField = memberField;
	}
}
