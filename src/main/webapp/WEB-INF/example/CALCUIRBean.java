package egl.example;

import com.ibm.vgj.uibean.VGJDataItemFormat;
import com.ibm.vgj.uibean.VGJNumericItemFormat;
import com.ibm.vgj.uibean.VGJUIRecordBean;
import com.ibm.vgj.wgs.VGJDataItem;
import com.ibm.vgj.wgs.VGJException;

/**
 * The user's bean of the README example's UI record CALCUIR (generated as EzeCALCUIR), compiled
 * with the generated programs: the gateway shows it through CALCUIR.jsp, with NUM1 and NUM2 as
 * inputs and RESULT as output.
 */
public class CALCUIRBean extends VGJUIRecordBean
{
	EzeCALCUIR CALCUIR;

	public CALCUIRBean() throws VGJException
	{
		super(null, "CALCUIR", 1);
		recd = CALCUIR = new EzeCALCUIR(this, "CALCUIR");
		setTitle("Adding");
		addFormat("NUM1", format(CALCUIR.NUM1, "First number (its last digit is its modulus 10 check digit):", VGJDataItemFormat.UI_INPUT));
		addFormat("NUM2", format(CALCUIR.NUM2, "Second number:", VGJDataItemFormat.UI_INPUT));
		addFormat("RESULT", format(CALCUIR.RESULT, "Sum:", VGJDataItemFormat.UI_OUTPUT));
	}

	private VGJDataItemFormat format(VGJDataItem item, String label, int uiType)
	{
		VGJDataItemFormat format = new VGJNumericItemFormat(item);
		format.setBean(this);
		format.initializeInputs(1);
		format.setLabel(label);
		format.setUIType(uiType);
		return format;
	}

	public String getTemplateName()
	{
		return "/CALCUIR.jsp";
	}
}
