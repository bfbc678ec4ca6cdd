/*
 * Base class that holds the context and writer and shares the helpers condition generators use to
 * write COBOL operands and IS or IS NOT tests. Subclasses must set both fields before calling any
 * helper. genDataRefOrLiteral writes an operand, genIsOrNotExpression wraps operands in a test,
 * and genSqlNullIndicator names a field's SQL null indicator. doPerform here writes nothing.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.ast.statements.AssignmentSource;
import com.ibm.etools.egl.compiler.ast.statements.Condition;
import com.ibm.etools.egl.compiler.ast.statements.DataRef;
import com.ibm.etools.egl.compiler.ast.statements.DataRefOrLiteral;
import com.ibm.etools.egl.compiler.ast.statements.IoErrorValue;
import com.ibm.etools.egl.compiler.ast.statements.Keyword;
import com.ibm.etools.egl.compiler.ast.statements.Literal;
import com.ibm.etools.egl.compiler.ast.statements.StringLiteral;
import com.ibm.etools.egl.compiler.ast.statements.SysValue;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.TemporaryVariable;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.info.Info;
import com.ibm.etools.egl.generation.cobol.info.LiteralInfo;
import com.ibm.etools.egl.generation.cobol.info.RecordInfo;
import com.ibm.etools.egl.generation.cobol.info.SqlRecordInfo;

public class ConditionExprGenerator extends COBOLGenerator {

	protected Context context;
	protected COBOLWriter writer;
		
	public void doPerform(Object target, Object theContext) throws Exception {
	
	}
	
	/**
	 * A data reference prints the item's spaces-zero temporary when one is assigned, else its full
	 * name with subscripts. A string literal of kind 1 or 2 prints its temporary variable's name;
	 * other strings are quoted after bidi conversion. Any other literal prints its value
	 * unchanged.
	 */
	void genDataRefOrLiteral(DataRefOrLiteral dataRefOrLiteral) throws Exception {
	
		if (dataRefOrLiteral.getType() == 0) {
			DataRef dataRef = (DataRef) dataRefOrLiteral;
			DataItem dataItem = (DataItem) dataRef.getBinding();
			DataItemInfo dataItemInfo = (DataItemInfo) context.getInfo(dataItem);
			// The temporary takes priority, so the comparison reads the temporary and not the
			// original item.
			if (dataItemInfo.getSpacesZeroTemporaryVariable() != null) {
				writer.print(dataItemInfo.getSpacesZeroTemporaryVariable().getName());
			} else {
				writer.print(dataItemInfo.getFullName(dataRef.getSubscripts(), context));
			}
		} else {
			Literal literal = (Literal) dataRefOrLiteral;
			if (((AssignmentSource) literal).getType() == 5) {
				StringLiteral stringLiteral = (StringLiteral) literal;
				if (stringLiteral.getStringLiteralType() == 2
					|| stringLiteral.getStringLiteralType() == 1
					) {
					LiteralInfo literalInfo = (LiteralInfo) context.getInfo(stringLiteral);
					TemporaryVariable temporaryVariable = literalInfo.getTemporaryVariable();
					writer.print(temporaryVariable.getName());
				} else {
					writer.print("\"");
					writer.print(writer.convertBidi(literal.getValue()));
					writer.print("\"");
				}
			} else {
				writer.print(literal.getValue());
			}		
		}
	}

	/**
	 * Writes the COBOL test for an IS or IS NOT condition.
	 * @param condition
	 */
	void genIsOrNotExpression(Condition condition) throws Exception {
		// NOT is printed before whatever the comparison type writes, so it negates the whole test.
		if (condition.getOperator() == 7) {
			writer.print("NOT ");
		}
	
		switch (condition.getComparisonType()) {
			case 345 :
				// The left side must be a record reference. An SQL record uses its alias and any
				// other record uses its file's logical name, e.g. file FILEA with value eof gives
				// EZESTA-FILEA-EOF.
				Info info = context.getInfo(((DataRef)condition.getLeftSide()).getBinding());
				IoErrorValue ioErrorValue = (IoErrorValue)condition.getRightSide();
				writer.print("EZESTA-");
				if (info instanceof SqlRecordInfo) {
					writer.print(info.getAlias());
				} else {
					RecordInfo recordInfo = (RecordInfo) info;
					writer.print(recordInfo.getFile().getLogicalFileName());
				}
				writer.print("-" + ioErrorValue.getValue().toUpperCase());
				break;
			case 123:
				Keyword keyword = (Keyword)condition.getRightSide();
				// A keyword other than these four writes nothing after the optional NOT.
				switch (keyword.getKeyword()) {
					case 39 :
						writer.print("(");
						genDataRefOrLiteral((DataRefOrLiteral)condition.getLeftSide());
						writer.print(" = SPACES)");
						break;										
					case 269 :
						writer.print("(");
						genDataRefOrLiteral((DataRefOrLiteral)condition.getLeftSide());
						writer.print(" IS NUMERIC)");	
						break;
					case 264 :
						writer.print("(");
						genSqlNullIndicator((DataRefOrLiteral)condition.getLeftSide());
						writer.print(" < ZERO)");
						break;
					case 429 :
						writer.print("(");
						genSqlNullIndicator((DataRefOrLiteral)condition.getLeftSide());
						writer.print(" > ZERO)");
						break;
				}
				break;
			case 567:
				SysValue sysValue = (SysValue)condition.getRightSide();
				writer.print("EZESYS-" + sysValue.getValue().toUpperCase());
		}
	}
	
	/**
	 * Builds the item alias, then OF EZESQL-, the record alias and -I; e.g. item CUSTNO in record
	 * CUST gives CUSTNO OF EZESQL-CUST-I. The item's container must have a RecordInfo.
	 */
	void genSqlNullIndicator(DataRefOrLiteral dataRefOrLiteral) throws Exception {
		DataRef dataRef = (DataRef)	dataRefOrLiteral;
		DataItem dataItem = (DataItem) dataRef.getBinding();
		DataItemInfo dataItemInfo = (DataItemInfo) context.getInfo(dataItem);
		RecordInfo recordInfo = (RecordInfo) context.getInfo(dataItem.getContainer());
		writer.print(dataItemInfo.getAlias() + " OF EZESQL-" + recordInfo.getAlias() + "-I");
	}
	
}
