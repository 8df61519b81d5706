/* Stand-in for the vendor connector SDK type com.valmeto.adapter.sdkadapter.patternblocks.container.semantic.auto.SAP_Package: only what CTF calls. */
package com.valmeto.adapter.sdkadapter.patternblocks.container.semantic.auto;

import com.valmeto.adapter.sdkadapter.logical.semantic.auto.SAL_Node;
import com.valmeto.adapter.sdkadapter.logical.semantic.manual.SL_Node;

import com.valmeto.sdk.adapter.metadata.FlatRecord;
import com.valmeto.sdk.adapter.metadata.Package;
import com.valmeto.sdk.adapter.metadata.Procedure;
import java.util.ArrayList;
import java.util.List;

public class SAP_Package extends SL_Node {
	private final List<SAL_Node> childNodes = new ArrayList<SAL_Node>();

	public List<SAL_Node> getChildNodes() {
		return childNodes;
	}

	public SAL_Node getChildNode(String name) {
		for (SAL_Node n : childNodes)
			if (name != null && name.equals(n.getName()))
				return n;
		return null;
	}

	public void addChildNode(SAL_Node node) {
		childNodes.add(node);
	}

	/** The connector-side Package of this node; made from its children when there is none yet. */
	@Override
	public Object getSdkWrapper() {
		if (super.getSdkWrapper() == null) {
			Package pack = new Package(getName(), getNativeName(), this);
			pack.setDescription(getDescription());
			for (SAL_Node n : childNodes) {
				Object child = n.getSdkWrapper();
				if (child instanceof Package)
					pack.getChildPackages().add((Package) child);
				else if (child instanceof FlatRecord)
					pack.getChildFlatRecords().add((FlatRecord) child);
				else if (child instanceof Procedure)
					pack.getChildProcedures().add((Procedure) child);
			}
			setSdkWrapper(pack);
		}
		return super.getSdkWrapper();
	}
}
