/*
 * Emits the code for an EZECONCT invocation. doPerform resolves the optional server, product and
 * release arguments into fields, then passes this generator to the template, which reads them back
 * through the name hooks. Only the third argument onward matters here. With exactly three
 * arguments, just the server item is bound and all names stay empty; with more, the third, fourth
 * and fifth arguments are resolved to full names that include their subscripts. Fewer than three
 * arguments resolve nothing.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.ast.statements.DataRef;
import com.ibm.etools.egl.compiler.ast.statements.FunctionInvocation;
import com.ibm.etools.egl.compiler.ast.statements.StatementNode;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.info.FunctionInfo;
import com.ibm.etools.egl.generation.cobol.info.FunctionInvocationInfo;
import com.ibm.etools.egl.generation.cobol.template.EzeConctTemplates;

import java.util.List;

/**
 * Generates the code for an EZECONCT function invocation.
 */
public class EzeConctGenerator extends COBOLGenerator implements Action, EzeConctTemplates.Interface
{
	private Context context;
	private FunctionInvocation EZEConctStatement ;
	private DataItem serverItem = null;
	private DataItem productItem = null;
	private DataItem releaseItem = null;
	/**
	 * The names start empty and are not cleared by doPerform, so they keep their values from any
	 * earlier call on the same instance.
	 */
	private String serverName = "";
	private String productName = "";
	private String releaseName = "";
	private DataItemInfo serverInfo = null;
	private DataItemInfo productInfo = null;
	private DataItemInfo releaseInfo = null;
	private DataRef serverRef = null;
	private DataRef productRef = null;
	private DataRef releaseRef = null;

	public void doPerform(Object theTarget, Object theContext) throws Exception
	{
		EZEConctStatement = (FunctionInvocation) theTarget;
		context = (Context) theContext;
		List conctArgumentList = EZEConctStatement.getArgumentList();
		int listSize = conctArgumentList.size();

		if (listSize ==3)
		{
			serverItem = (DataItem)((DataRef)conctArgumentList.get(2)).getBinding();
		}
		if (listSize >3)
		{
			serverRef = (DataRef)conctArgumentList.get(2);
			serverItem = (DataItem)serverRef.getBinding();
			serverInfo = (DataItemInfo)context.getInfo(serverItem);
			// Each name is built from the item's info together with the reference's subscripts, so
			// the printed name depends on how the argument was subscripted.
			serverName = serverInfo.getFullName(serverRef.getSubscripts(), context);

			productRef = (DataRef)conctArgumentList.get(3);
			productItem = (DataItem)productRef.getBinding();
			productInfo = (DataItemInfo)context.getInfo(productItem);
			productName = productInfo.getFullName(productRef.getSubscripts(), context);

			releaseRef = (DataRef)conctArgumentList.get(4);
			releaseItem = (DataItem)releaseRef.getBinding();
			releaseInfo = (DataItemInfo)context.getInfo(releaseItem);
			releaseName = releaseInfo.getFullName(releaseRef.getSubscripts(), context);

		}

		EzeConctTemplates.genEzeConct(this, context.getWriter());
	}
	public void ezereplyCheck() throws Exception {
		
		return;
	}

	
	public void functionBlockName() throws Exception {
		// The block name is the alias recorded for the function that the statement node reports.
		FunctionInfo functionInfo = (FunctionInfo)context.getInfo(((StatementNode)EZEConctStatement).getFunction());
		context.getWriter().print(functionInfo.getAlias());
	}

	
	public void productAndReleaseCheck() throws Exception {
		// The product-and-release check is skipped whenever either name is empty, as in the
		// three-argument form.
		if (productName.equals("") || releaseName.equals(""))
			return;
		EzeConctTemplates.genProductAndReleaseCheck(this, context.getWriter());
	}

	
	public void productName() throws Exception {
		context.getWriter().print(productName);
	}

	
	public void releaseName() throws Exception {
		context.getWriter().print(releaseName);
	}

	
	public void serverName() throws Exception {
		context.getWriter().print(serverName);
	}
	
	public void stmtLineNumber() throws Exception {
	    FunctionInvocationInfo EZEConctInfo = (FunctionInvocationInfo) context.getInfo(EZEConctStatement);
	    context.getWriter().print(EZEConctInfo.getStatementNumber());
	}
}
