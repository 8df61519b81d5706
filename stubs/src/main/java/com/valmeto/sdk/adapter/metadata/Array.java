/* Stand-in for the vendor connector SDK type com.valmeto.sdk.adapter.metadata.Array: only what CTF calls. */
package com.valmeto.sdk.adapter.metadata;

/** An array of an API structure; its elements are described by the member field. */
public class Array implements CatalogObject {
	private Member memberField;

	public Array(String name, String nativeName, Member memberField) {
		this.name = name;
		this.nativeName = nativeName;
		this.memberField = memberField;
	}

	private String name;
	private String nativeName;
	private String description;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNativeName() {
		return nativeName;
	}

	public void setNativeName(String nativeName) {
		this.nativeName = nativeName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Member getMemberField() {
		return memberField;
	}

	public void setMemberField(Member memberField) {
		this.memberField = memberField;
	}
}
