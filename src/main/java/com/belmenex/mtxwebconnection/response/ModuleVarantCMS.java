/*
 * CMS module payload whose items are VarantContent entries.
 */
package com.belmenex.mtxwebconnection.response;

import com.belmenex.mtxwebconnection.classes.VarantContent;

public class ModuleVarantCMS extends ModuleCMSBase {

	public VarantContent[] items;
	
}
