/*
 * Stand-in for the IDE (web tools): names of a web project. Web content lives in the WebContent
 * folder of the project.
 */
package com.ibm.itp.wt.nature;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public interface IWebNatureConstants {

	public static final String WEB_CONTENT = "WebContent";

	/**
	 * The project-relative WEB-INF folder.
	 */
	public static final IPath WEBINF_PATH_ = new Path(WEB_CONTENT + "/WEB-INF");
}
