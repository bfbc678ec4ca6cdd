package com.ibm.hpt.gateway;

import com.ibm.vgj.cso.CSOException;
import com.ibm.vgj.cso.CSOIntConverter;
import com.ibm.vgj.uibean.VGJDataItemFormat;
import com.ibm.vgj.uibean.VGJUIRecordBean;
import com.ibm.vgj.wgs.VGJDataItem;
import com.ibm.vgj.wgs.VGJEze;
import com.ibm.vgj.wgs.VGJUiRecordItem;
import com.ibm.vgj.wgs.VGJUtil;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * The gateway servlet. It reads the linkage from the gateway properties named
 * by the init parameter hptGateway.properties, sends each browser request of a
 * session to the web transaction it belongs to (hptAppId starts a new one),
 * and shows the UI record that comes back, with its input errors, through
 * the page its bean names. A failure is shown as the CSOERRORUIR record.
 */
public class GatewayServlet extends HttpServlet {

	public static final String VERSION = "4.5";

	/**
	 * Blocks of the UI record data: a record with its segments, an input error.
	 */
	static final byte[] UIRC = { (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA };
	static final byte FERR = (byte) 0xBB;

	private ApplicationLinkageManager linkageManager;

public void init() throws ServletException {
	try {
		linkageManager = new ApplicationLinkageManager(getInitParameter("hptGateway.properties"));
	} catch (CSOException e) {
		throw new ServletException(e.getMessage());
	}
}

protected void service(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException {
	HttpSession session = request.getSession();
	GatewaySessionData sessionData = (GatewaySessionData) session.getAttribute("hptSessionData");
	if (sessionData == null) {
		sessionData = new GatewaySessionData(session.getId());
		session.setAttribute("hptSessionData", sessionData);
	}
	String appId = request.getParameter("hptAppId");
	ServerRequest sr = sessionData.getRequest();
	VGJUIRecordBean bean = (VGJUIRecordBean) session.getAttribute("hptBean");

	try {
		boolean start = sr == null || sr.getSsm() == 0 || appId != null && !appId.equals(session.getAttribute("hptAppId"));
		if (start) {
			// A new web transaction: none waits, or the request names another hptAppId.
			ApplicationLinkage linkage = linkageManager.getLinkage(appId);
			if (linkage == null)
				throw new CSOException("CSO7000E", new Object[] { appId, linkageManager.getLinkageFile() });
			sr = new ServerRequest(linkage, sessionData.getSessionId());
			sessionData.setRequest(sr);
			session.setAttribute("hptAppId", appId);
			// A page posted after its program ended goes with the new transaction, to its first UI.
			if (bean != null && "POST".equals(request.getMethod()))
				sr.setBeanName(bean.getName());
		}
		// Input the bean refuses comes back on the page with its errors; the server is not called.
		if (start && sr.getBeanName().length() == 0 || putInput(bean, request, sr, start)) {
			sessionData.getCommunications().invokeServer(sr);
			String beanName = sr.getBeanName().trim();
			if (beanName.length() == 0)
				bean = null;
			else if (bean == null || !bean.getName().equals(beanName))
				bean = newBean(beanName, sr.getLinkage());
			if (bean != null)
				takeReply(bean, sr);
		}
	} catch (Exception e) {
		sessionData.setRequest(null);
		try {
			CSOERRORUIRBean errorBean = new CSOERRORUIRBean();
			errorBean.CSOERRORUIR.PGMNAME.assign(0, String.valueOf(appId));
			errorBean.CSOERRORUIR.ERRDATE.assign(0, VGJUtil.getCurrentDate());
			errorBean.CSOERRORUIR.ERRTIME.assign(0, VGJEze.EZETIM());
			errorBean.CSOERRORUIR.MSGCOUNT.assign(0, 1L);
			errorBean.CSOERRORUIR.ERRMSG.assign(0, String.valueOf(e.getMessage()));
			bean = errorBean;
		} catch (Exception x) {
			throw new ServletException(x);
		}
	}
	session.setAttribute("hptBean", bean);
	show(bean, appId, request, response);
}

/**
 * The bean of the UI record named in the reply: CSOERRORUIRBean for the error
 * record, else NAMEBean in the linkage's java package.
 */
private VGJUIRecordBean newBean(String beanName, ApplicationLinkage linkage) throws Exception {
	if (beanName.equals("CSOERRORUIR"))
		return new CSOERRORUIRBean();
	String pkg = linkage.getJavaPackage();
	String className = (pkg.length() == 0 ? "" : pkg + ".") + beanName + "Bean";
	return (VGJUIRecordBean) Class.forName(className).newInstance();
}

/**
 * Puts the submitted form into the bean and the occurrences it changed (all of
 * them for a new transaction, whose first UI has none of the page's values), one
 * segment each, into the request data. Answers false, leaving the request
 * data as it was, when the bean refuses an input.
 */
private boolean putInput(VGJUIRecordBean bean, HttpServletRequest request, ServerRequest sr, boolean whole) throws Exception {
	boolean valid = true;
	for (Enumeration e = bean.elementNames(); e.hasMoreElements();) {
		String name = (String) e.nextElement();
		VGJDataItemFormat format = (VGJDataItemFormat) bean.elementNamed(name);
		String[] values = request.getParameterValues(name);
		for (int i = 0; values != null && i < values.length; i++) {
			format.setInputText(i, values[i]);
			valid &= !format.hasInputError(i);
		}
	}
	if (!valid)
		return false;

	byte[] data = sr.getInputData();
	byte[] record = bean.getRecord().getBytes(3);
	int offset = 128 + 28;
	int segments = 0;
	for (Enumeration e = bean.elementNames(); e.hasMoreElements();) {
		VGJDataItem item = ((VGJDataItemFormat) bean.elementNamed((String) e.nextElement())).getItem();
		for (int i = 0; i < item.getOccurs(); i++) {
			if (whole || ((VGJUiRecordItem) item).isModified(i)) {
				int loffset = item.getLogicalOffset() + i * item.getOccursOffset();
				CSOIntConverter.get4Bytes(loffset, 3, data, offset);
				CSOIntConverter.get4Bytes(item.getLengthInBytes(), 3, data, offset + 4);
				System.arraycopy(record, loffset, data, offset + 8, item.getLengthInBytes());
				offset += 8 + item.getLengthInBytes();
				segments++;
				((VGJUiRecordItem) item).setModified(i, false);
			}
		}
	}
	System.arraycopy(UIRC, 0, data, 128, 4);
	byte[] name = (sr.getBeanName() + "                  ").substring(0, 18).getBytes();
	System.arraycopy(name, 0, data, 132, 18);
	CSOIntConverter.get4Bytes(segments, 3, data, 128 + 24);
	sr.setDataLength(offset - 128);
	return true;
}

/**
 * Copies the record segments of the reply into the bean's record and puts
 * each input error on the occurrence it names.
 */
private void takeReply(VGJUIRecordBean bean, ServerRequest sr) throws Exception {
	byte[] data = sr.getBeanData();
	int end = 128 + sr.getDataLength();
	for (Enumeration e = bean.elementNames(); e.hasMoreElements();) {
		VGJDataItemFormat format = (VGJDataItemFormat) bean.elementNamed((String) e.nextElement());
		for (int i = 0; i < format.getItem().getOccurs(); i++)
			format.setInputError(i, null);
	}
	for (int offset = 128; offset < end;) {
		if (data[offset] == FERR) {
			int loffset = CSOIntConverter.intFrom4Bytes(data, offset + 24, 3);
			int textEnd = offset + 32 + CSOIntConverter.intFrom4Bytes(data, offset + 28, 3);
			Vector texts = new Vector();
			for (int start = offset + 32; start < textEnd;) {
				int zero = start;
				while (data[zero] != 0)
					zero++;
				texts.addElement(new String(data, start, zero - start));
				start = zero + 1;
			}
			String id = (String) texts.remove(0);
			String text = (id.trim().length() == 0) ? (String) texts.elementAt(0)
				: bean.getRunUnit().getRTMessage(id, texts.toArray());
			putError(bean, loffset, text);
			offset = textEnd;
		} else {
			int segments = CSOIntConverter.intFrom4Bytes(data, offset + 24, 3);
			byte[] record = bean.getRecord().getBytes(3);
			offset += 28;
			for (int n = 0; n < segments; n++) {
				int loffset = CSOIntConverter.intFrom4Bytes(data, offset, 3);
				int length = CSOIntConverter.intFrom4Bytes(data, offset + 4, 3);
				System.arraycopy(data, offset + 8, record, loffset, length);
				offset += 8 + length;
			}
			bean.getRecord().setFromBytes(record, 3);
		}
	}
}

private void putError(VGJUIRecordBean bean, int loffset, String text) throws Exception {
	for (Enumeration e = bean.elementNames(); e.hasMoreElements();) {
		VGJDataItemFormat format = (VGJDataItemFormat) bean.elementNamed((String) e.nextElement());
		VGJDataItem item = format.getItem();
		int occurrence = (loffset - item.getLogicalOffset()) / Math.max(item.getOccursOffset(), 1);
		if (loffset >= item.getLogicalOffset() && occurrence < item.getOccurs()
				&& loffset == item.getLogicalOffset() + occurrence * item.getOccursOffset())
			format.setInputError(occurrence, text);
	}
}

/**
 * Shows the reply through the page its bean names, with the bean in request
 * scope under the record's alias, where the page's jsp:useBean finds it.
 */
private void show(VGJUIRecordBean bean, String appId, HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException {
	if (bean == null) {
		response.setContentType("text/plain");
		response.getWriter().println(appId + " has ended.");
		return;
	}
	request.setAttribute(bean.getName(), bean);
	request.getRequestDispatcher(bean.getTemplateName()).forward(request, response);
}
}
