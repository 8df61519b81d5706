/* Stand-in for the vendor connector SDK type com.valmeto.basemodel.utils.metadata.genericextension.impl.ExtensionContainerImpl: only what CTF calls. */
package com.valmeto.basemodel.utils.metadata.genericextension.impl;

import com.valmeto.basemodel.utils.metadata.genericextension.semantic.auto.SAExtensionContainer;

public class ExtensionContainerImpl extends SAExtensionContainer {
}
