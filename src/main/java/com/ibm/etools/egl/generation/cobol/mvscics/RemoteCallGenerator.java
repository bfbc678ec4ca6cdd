/*
 * Generates the COBOL for a call statement that goes to a remote program under CICS. doPerform
 * caches the statement, its call info, the writer and the linkage binding for the called program,
 * then genRemoteCall drives the callbacks here. Each callback either prints a value taken from the
 * linkage or the call info, or emits an optional fragment depending on the linkage's location,
 * server ID and unit-of-work control.
 */
package com.ibm.etools.egl.generation.cobol.mvscics;

import com.ibm.etools.egl.compiler.ast.statements.CallStatement;
import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.compiler.lookup.CallLinkageBinding;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.common.COBOLGenerator;
import com.ibm.etools.egl.generation.cobol.info.CallStatementInfo;
import com.ibm.etools.egl.generation.cobol.template.RemoteCallTemplates;

public class RemoteCallGenerator extends COBOLGenerator
	implements Action, RemoteCallTemplates.Interface {
	
	private CallStatement statement;
	private CallStatementInfo callInfo;
	private Context context;
	private COBOLWriter writer;
	private CallLinkageBinding linkage;

	public RemoteCallGenerator() {
		super();
	}
	
	public void doPerform(Object target, Object aContext) throws Exception {

		this.statement = (CallStatement) target;
		this.context = (Context) aContext;
		callInfo = (CallStatementInfo) context.getInfo(statement);
		writer = context.getWriter();
		// The key is the called program's name, not the name of the program that contains the
		// statement.
		linkage = 
			context.getProgram().getLinkageManager().getCallLinkage(statement.getProgramName()).getCallLinkageBinding();
		
		RemoteCallTemplates.genRemoteCall(this, writer);
	}

	public void messageNumber() throws Exception {
		
		// A location of "ezeloc" (in any case) selects 8031; any other location selects 9031.
		if (linkage.getLocation().equalsIgnoreCase("ezeloc"))
			writer.print("8031");		
		else
			writer.print("9031");			
	}

	public void remoteCommareaLength() throws Exception {
		
		writer.print(callInfo.getCommareaOffset());	
	}

	public void reply() throws Exception {

		Statement handler = statement.getHandler();
		// Without a handler, the remote call error is set. With one, the reply code is written and
		// the statement delegator then writes the handler's code to the same context.
		if (handler == null) {
			RemoteCallTemplates.genSetRemoteCallError(this, writer);
		} else {
			RemoteCallTemplates.genReply(this, writer);	
			Action generator =
				context.getFactory().getAction(
					"STATEMENT_GENERATOR_DELEGATOR");
			generator.perform(handler, context);	
		}
	}
	
	public void serverId() throws Exception {		
	
		writer.print(linkage.getServerID());		
	}
	
	public void sysId() throws Exception {
				
		// An empty location skips the SYSID fragment entirely.
		if (!"".equals(linkage.getLocation()))
			RemoteCallTemplates.genSysid(this, writer);		
	}

	public void systemIdValue() throws Exception {
		
		String location = linkage.getLocation();
		// "ezeloc" is printed as the name EZELOC without quotes; any other location becomes a
		// quoted literal, so CICSA prints "CICSA".
		if (location.equalsIgnoreCase("ezeloc"))
			writer.print("EZELOC");
		else
			writer.print("\"" + location + "\"");
	}
	
	public void transId() throws Exception {

		// The TRANSID fragment is emitted only when a server ID is set.
		if (linkage.getServerID() != null) {
			RemoteCallTemplates.genTransid(this, writer);
		}
	}
	
	public void unitOfWorkControl() throws Exception {
		
		// The unit-of-work fragment is emitted only when LUW control is "server" (in any case).
		if (linkage.getLuwControl().equalsIgnoreCase("server"))
			RemoteCallTemplates.genUnitOfWorkControl(this, writer);

	}

	
	
}
