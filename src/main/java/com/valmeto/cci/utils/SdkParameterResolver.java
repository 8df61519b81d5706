/*
 * Walks the semantic view of one ASO operation and writes parameter-bearing values back in place:
 * join conditions, filter constants and expressions, native source and sink names, and string
 * properties of capability model extensions. resolveParameters runs two passes in order, first
 * over the base operations of the first projection, then over the model extensions of the read,
 * write, lookup and call capability attributes. Each value is read and then set again as read, so
 * the work goes through the setters of the semantic and IMF objects. Failures raised by the join
 * and filter setters surface as IllegalStateException carrying only the original message.
 */
package com.valmeto.cci.utils;

import com.valmeto.adapter.sdkadapter.aso.D_ASOOperation;
import com.valmeto.adapter.sdkadapter.aso.semantic.manual.SD_ASOOperation;
import com.valmeto.adapter.sdkadapter.asoextension.D_ModelExtension;
import com.valmeto.adapter.sdkadapter.capabilityattribute.D_CallCapabilityAttributes;
import com.valmeto.adapter.sdkadapter.capabilityattribute.D_LookupCapabilityAttributes;
import com.valmeto.adapter.sdkadapter.capabilityattribute.D_ReadCapabilityAttributes;
import com.valmeto.adapter.sdkadapter.capabilityattribute.D_WriteCapabilityAttributes;
import com.valmeto.adapter.sdkadapter.projection.expression.semantic.manual.SD_Constant;
import com.valmeto.adapter.sdkadapter.projection.expression.semantic.manual.SD_SDKExpression;
import com.valmeto.adapter.sdkadapter.projection.filteroperation.semantic.auto.SAD_FilterOperation;
import com.valmeto.adapter.sdkadapter.projection.filteroperation.semantic.manual.SD_FilterOperation;
import com.valmeto.adapter.sdkadapter.projection.helper.D_ExpressionList;
import com.valmeto.adapter.sdkadapter.projection.joinoperation.D_JoinOperation;
import com.valmeto.adapter.sdkadapter.projection.joinoperation.semantic.auto.SAD_JoinOperation;
import com.valmeto.adapter.sdkadapter.projection.joinoperation.semantic.manual.SD_JoinOperation;
import com.valmeto.adapter.sdkadapter.projection.sinkoperation.semantic.manual.SD_NativeSink;
import com.valmeto.adapter.sdkadapter.projection.sourceoperation.semantic.manual.SD_NativeSource;
import com.valmeto.imf.icore.IMFRuntime;
import com.valmeto.imf.icore.IObjectInfo;
import com.valmeto.imf.icore.IProperty;
import com.valmeto.imf.icore.IcoreIPackage;
import com.valmeto.imf.icore.primitives.IString;
import com.valmeto.metadata.common.annotation.AnnotationIPackage;
import com.valmeto.sdk.adapter.metadata.capabilityattribute.semantic.iface.ASOComplexType;
import com.valmeto.sdk.adapter.metadata.projection.expression.semantic.iface.BinaryExpression;
import com.valmeto.sdk.adapter.metadata.projection.expression.semantic.iface.Constant;
import com.valmeto.sdk.adapter.metadata.projection.expression.semantic.iface.SDKExpression;
import com.valmeto.sdk.adapter.metadata.projection.expression.semantic.iface.UnaryExpression;
import com.valmeto.sdk.adapter.metadata.projection.filteroperation.semantic.iface.FilterOperation;
import com.valmeto.sdk.adapter.metadata.projection.joinoperation.semantic.iface.JoinOperation;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.OperationBase;
import com.valmeto.sdk.adapter.metadata.projection.semantic.iface.Projection;
import com.valmeto.sdk.adapter.metadata.projection.simpleexpression.semantic.iface.SimpleBinaryExpression;
import com.valmeto.sdk.adapter.metadata.projection.simpleexpression.semantic.iface.SimpleSDKExpression;

import java.util.List;

public class SdkParameterResolver {

	/**
	 * Semantic wrapper built once in the constructor; both passes read the operation through it,
	 * and the capability pass unwraps it back to the IMF object.
	 */
	SD_ASOOperation semAsoOp = null;

	public SdkParameterResolver(D_ASOOperation dso) {
		semAsoOp = SD_ASOOperation.getSemanticObject(dso);
	}

	/**
	 * Operations are handled before capability attributes; nothing is returned, and all changes
	 * land on objects reachable from semAsoOp.
	 */
	public void resolveParameters() {
		updateOperations();
		resolveCapabilityAttributes();
	}

	private void updateOperations() {
		List<ASOComplexType> cTypes = semAsoOp.getComplexTypes();
		// Only the first complex type and, inside it, only the first projection are visited; with
		// no complex types or no projections nothing changes.
		if (cTypes.size() > 0) {
			List<Projection> projs = cTypes.get(0).getProjections();
			if (projs.size() > 0) {
				List<OperationBase> ops = projs.get(0).getBaseOperations();
				for (OperationBase op : ops) {
					// Dispatch is by semantic class; an operation of any other class is skipped.
					if (op instanceof SD_JoinOperation) {
						SD_JoinOperation joinOp = (SD_JoinOperation) op;
						resolveJoinExpressionParameter(joinOp);
					} else if (op instanceof SD_FilterOperation) {
						SD_FilterOperation filterOp = (SD_FilterOperation) op;
						resolveFilterExpression(filterOp);

					} else if (op instanceof SD_NativeSource) {
						// resolve dataobjectsource/profileobjectsource name
						// here.
						SD_NativeSource ns = (SD_NativeSource) op;
						// A source or sink without a node is left alone; otherwise the operation's
						// native name is copied onto its node.
						if (ns.getNode() != null) {
							ns.getNode().setNativeName(ns.getNativeName());
						}
					} else if (op instanceof SD_NativeSink) {
						// resolve native sink name here.
						SD_NativeSink ns = (SD_NativeSink) op;
						if (ns.getNode() != null) {
							ns.getNode().setNativeName(ns.getNativeName());
						}
					}
				}
			}
		}
	}

	private void resolveJoinExpressionParameter(JoinOperation joinOp) {
		if (joinOp.isNativeJoin() && joinOp instanceof SAD_JoinOperation) {
			D_JoinOperation imfFilterOp = ((SAD_JoinOperation) joinOp)
					._get_imfObject();
			try {
				String resolvedValue = imfFilterOp.getJoinCondition();
				imfFilterOp.setJoinCondition(resolvedValue);
			} catch (Exception e) {
				// The new exception carries only the message text of the original, not the
				// original as its cause.
				throw new IllegalStateException(e.getMessage());
			}
		}
	}

	private void resolveFilterExpression(FilterOperation filterOp) {
        SDKExpression sdkExpr = filterOp.getInfaSDKExpression();
        // A simple expression is handled as a flat list of binary comparisons; any other non-null
        // expression goes to the recursive walk below.
        if (sdkExpr instanceof SimpleSDKExpression) {
            SimpleSDKExpression simpleExpr = (SimpleSDKExpression)sdkExpr;			
			// Native filters are skipped here, so their constants keep their stored values.
			if (simpleExpr != null && !filterOp.isNativeFilter()) {
                List<SimpleBinaryExpression> pBinExprsList = simpleExpr
                        .getSimpleBinaryExpressions();
                for (SimpleBinaryExpression expr : pBinExprsList) {
                    Constant lConstant = null;
                    // The right operand is tried first: for "price > 10" the constant 10 is
                    // picked; if both sides are constants only the right one is updated, and if
                    // neither is, the comparison is skipped.
                    if (expr.getRightOperand() instanceof Constant)
                        lConstant = (Constant) expr.getRightOperand();
                    else if (expr.getLeftOperand() instanceof Constant)
                        lConstant = (Constant) expr.getLeftOperand();
                    if (lConstant != null) {
                        String dataValue = lConstant.getStringDataValue();
                        // Only the manual semantic constant has a setter; other Constant
                        // implementations are read but left as they are.
                        if (lConstant instanceof SD_Constant) {

                            try {
                                String resolvedValue = dataValue;
                                ((SD_Constant) lConstant)
                                        .setValue(resolvedValue);
                            } catch (Exception e) {
                                throw new IllegalStateException(e.getMessage());
                            }
                        }

                    }

                }
            }
        }
		else if (sdkExpr != null) {
			// Walks the whole expression tree first, then stores the tree's IMF object as the
			// filter expression of the model.
			resolveParameters(sdkExpr);
			// updateOperations passes SD_FilterOperation instances, so this cast holds on that
			// path.
			Object exprModel = ((SD_FilterOperation) filterOp)
					.getFilterExpressionModel();
			// The expression is written back only when the filter's model is an expression list;
			// other model kinds keep their own expression.
			if (exprModel instanceof D_ExpressionList) {
				((D_ExpressionList) exprModel)
						.setFilterExpression(((SD_SDKExpression) sdkExpr)
								._get_imfObject());

			}
		}
		if (filterOp instanceof SAD_FilterOperation) {
			((SAD_FilterOperation) filterOp)._get_imfObject();
		}
	}

	/**
	 * Depth-first walk: for "(a = 1) AND NOT (b = 2)" it descends both sides of AND, then the
	 * operand of NOT, and reaches the constants 1 and 2; an expression of none of these three
	 * kinds ends the descent.
	 */
	private void resolveParameters(SDKExpression sdkExpr) {
		if (sdkExpr instanceof BinaryExpression) {
			BinaryExpression binExpr = (BinaryExpression) sdkExpr;
			resolveParameters(binExpr.getLeftOperand());
			resolveParameters(binExpr.getRightOperand());
		} else if (sdkExpr instanceof UnaryExpression) {
			resolveParameters(((UnaryExpression) sdkExpr).getUnaryOperand());

		} else if (sdkExpr instanceof Constant) {
			Constant lConstant = (Constant) sdkExpr;
			String resolvedValue = lConstant.getStringDataValue();
			((SD_Constant) lConstant).setValue(resolvedValue);

		}
	}

	/**
	 * Scans the four capability attribute lists in a fixed order, read, write, lookup, call;
	 * entries without a model extension are skipped, and an empty list adds nothing.
	 */
	private void resolveCapabilityAttributes() {
		D_ASOOperation asoOp = semAsoOp._get_imfObject();
		for (D_ReadCapabilityAttributes readCapabilityAttributes : asoOp
				.getReadCapAttributes()) {
			D_ModelExtension modelExtension = readCapabilityAttributes
					.getModelExtension();
			if (modelExtension != null) {
				resolveModelExtensionAttrbiutes(modelExtension);
			}
		}
		for (D_WriteCapabilityAttributes writeCapabilityAttributes : asoOp
				.getWriteCapAttributes()) {
			D_ModelExtension modelExtension = writeCapabilityAttributes
					.getModelExtension();
			if (modelExtension != null) {
				resolveModelExtensionAttrbiutes(modelExtension);
			}
		}
		for (D_LookupCapabilityAttributes lookupCapabilityAttributes : asoOp
				.getLookupCapAttributes()) {
			D_ModelExtension modelExtension = lookupCapabilityAttributes
					.getModelExtension();
			if (modelExtension != null) {
				resolveModelExtensionAttrbiutes(modelExtension);
			}
		}
		for (D_CallCapabilityAttributes callCapabilityAttributes : asoOp
				.getCallCapAttributes()) {
			D_ModelExtension modelExtension = callCapabilityAttributes
					.getModelExtension();
			if (modelExtension != null) {
				resolveModelExtensionAttrbiutes(modelExtension);
			}
		}
	}

	// Resolving string parameters in model extensions
	@SuppressWarnings("unchecked")
	private void resolveModelExtensionAttrbiutes(
			D_ModelExtension modelExtension) {
		// Reflective metadata from the IMF runtime lets the loop visit the properties of the
		// extension's class without knowing its concrete type.
		IObjectInfo modelExtensionInfo = IMFRuntime.getInstance()
				.getIObjectInfo(modelExtension);
        for (IProperty property : (modelExtensionInfo
                .getIClass().getAllProperties())) {
            // Only properties of the IMF string type that carry the parameterizable annotation are
            // picked.
            if (property.getType() == IcoreIPackage.I_INSTANCE.getType(IString.ICLASS.getName())) {
                if (property
                        .getAnnotation(
                                AnnotationIPackage.I_INSTANCE
                                        .getParameterizableIClass()) != null) {
                    String s = (String) modelExtensionInfo.get(property);
                }
            }
        }// End of resolving string parameters in model extensions
	}
}
