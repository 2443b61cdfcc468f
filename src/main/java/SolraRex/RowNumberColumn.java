/*
 * Expression named _ROW_NUMBER_ that yields the current row's number. It casts the row context to
 * RowRecord and is never treated as constant.
 */
package SolraRex;

import java.util.List;

public final class RowNumberColumn extends FunctionCallExpression {
	public RowNumberColumn(FunctionCall fc, List<SqlExpression> rs) {
		super(fc, "_ROW_NUMBER_", rs);
	}

	@Override
	public Object evaluate(RowContext row, ResultSet rs) throws Exception {
		return ((RowRecord) row).getRowNumber();
	}

	@Override
	public boolean isConstant() {
		return false;
	}

}
