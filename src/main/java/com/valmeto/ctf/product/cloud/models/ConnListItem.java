package com.valmeto.ctf.product.cloud.models;

/**
 * Representation of a connection list item, e.g.
 * <pre><code>
 * { "@type" : "connListItem", "name" : "Salesforce_1876555222", "label" : "Salesforce" }
 * </code></pre>
 *
 */
public class ConnListItem extends NamedModel {
    public ConnListItem() {
        super("connListItem");
    }

    /**
     * This constructor leaves label null. Only the two-argument form sets a label.
     */
    public ConnListItem(String name) {
        super("connListItem");
        super.setName(name);
    }

    public ConnListItem(String name, String label) {
        super("connListItem");
        super.setName(name);
        super.setLabel(label);
    }
}
