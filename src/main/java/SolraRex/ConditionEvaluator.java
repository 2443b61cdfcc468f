/*
 * Evaluates one comparison between two operands for a given operator and returns a boolean.
 * evaluate dispatches on the operator to private helpers. The equality and ordering helpers first
 * ask compareKind for a common type based on both operands. They then convert both sides through
 * the shared ValueConverter and compare them in that type. IN applies the equality test to each
 * element of an array, while CONTAINS and LIKE only produce true when the text kind is chosen. The
 * class keeps no per-instance state; its only field is the static converter.
 */
package SolraRex;

public class ConditionEvaluator {

    /**
     * Shared by every instance and every call; all operand conversions in the helpers go through
     * this one object.
     */
    private static ValueConverter converter = new ValueConverter();


    public ConditionEvaluator()
    {
    }


    /**
     * Operators without a case here reach the default and give false, not an error. NOT_EQUAL,
     * NOT_IN and IS_NOT simply negate their positive forms. So NOT_EQUAL with a null second
     * operand is true, because isEqual returns false for it.
     */
    public boolean evaluate(Object firstOperand, Object secondOperand, ComparisonOperator operator) throws Exception
    {
        switch( operator ) {
            case EQUAL:
                return isEqual(firstOperand, secondOperand);
            case NOT_EQUAL:
                return !isEqual(firstOperand, secondOperand);
            case BIGGER:
                return isGreater(firstOperand, secondOperand, false);
            case BIGGER_EQUAL:
                return isGreater(firstOperand, secondOperand, true);
            case SMALLER:
                return isLess(firstOperand, secondOperand, false);
            case SMALLER_EQUAL:
                return isLess(firstOperand, secondOperand, true);
            case IN:
                return isIn(firstOperand, secondOperand);
            case NOT_IN:
                return !isIn(firstOperand, secondOperand);
            case CONTAINS:
                return contains(firstOperand, secondOperand);
            case LIKE:
                return matchesLike(firstOperand, secondOperand);
            case IS:
                return matchesIs(firstOperand, secondOperand);
            case IS_NOT:
                return !matchesIs(firstOperand, secondOperand);

            default:
                return false;
        }
    }


    /**
     * Picks one comparison type from both operands, checked in a fixed precedence: boolean, then
     * date, then floating, then integral, and text otherwise. One operand is enough to choose the
     * kind. For example, the Integer 5 against the String "5" gives 2, so both sides go through
     * toLong. Booleans share code 2 with the integral types. Null matches none of the types, so
     * two nulls give 1.
     */
    private static int compareKind(Object firstOp, Object secondOp)
    {
        if (isBoolean(firstOp) || isBoolean(secondOp)) {
        		return 2; // boolean, compared as int64
        } else if (isRecord(firstOp) || isRecord(secondOp)) {
        		return 4; // date
        } else if (isFloating(firstOp) || isFloating(secondOp)) {
        		return 3; // double
        } else if (isIntegral(firstOp) || isIntegral(secondOp)) {
        		return 2; // int64
        }
        else {
        		return 1; // String
        }
    }


    private static boolean isIntegral(Object op)
    {
        return (    (op instanceof Long)
                ||  (op instanceof Integer)
                ||  (op instanceof Short)
                ||  (op instanceof Byte) );
    }


    private static boolean isFloating(Object op)
    {
        return (    (op instanceof Double)
                ||  (op instanceof Float) );
    }
    
    private static boolean isRecord(Object op)
    {
        return (op instanceof SmallDateTimeValue);
    }
    
    private static boolean isBoolean(Object op)
    {
        return (op instanceof Boolean);
    }


    /**
     * Every kind returns false when the second operand is null, so two nulls are never equal here.
     * The date kind also returns false when either conversion yields null. Text is compared with
     * StringUtil.equalsIgnoreCase.
     */
    private static boolean isEqual(Object firstOp, Object secondOp) throws Exception
    {
        switch( compareKind( firstOp, secondOp ) ) {
            case 4: // date
                if(  !(null == secondOp) ) {
                	SmallDateTimeValue firstRecordOp = converter.toDateTime( firstOp, (SmallDateTimeValue)null );
                	SmallDateTimeValue secondRecordOp = converter.toDateTime( secondOp, (SmallDateTimeValue)null );
                	if (null == firstRecordOp || null == secondRecordOp) {
                	    return false;
                	}
                	return firstRecordOp.getTime() == secondRecordOp.getTime();
                }
                return false;

            case 3: // double
                if( !(null == secondOp) ) {
                    // Both operands are converted to double with 0.0 as the fallback and compared
                    // exactly with ==.
                    double firstDoubleOp = converter.toDouble( firstOp, 0.0 );
                    double secondDoubleOp = converter.toDouble( secondOp, 0.0 );
                    return firstDoubleOp == secondDoubleOp;
                }
                return false;

            case 2: // int64
                if( !(null == secondOp) ) {
                    long firstLongOp = converter.toLong( firstOp, 0l );
                    long secondLongOp = converter.toLong( secondOp, 0l );
                    return firstLongOp == secondLongOp;
                }
                return false;

            case 1: // String
                if( !(null == secondOp) ) {
                    String firstStringOp = converter.toText( firstOp, "" );
                    String secondStringOp = converter.toText( secondOp, "" );
                    return StringUtil.equalsIgnoreCase( firstStringOp, secondStringOp );
                }
                return false;

            default:
                return (firstOp == secondOp);
        }
    }


    /**
     * Returns whether the first operand is greater than the second, or greater or equal when
     * equalsOk is true. A null second operand gives false in the double, integral and text
     * branches. Text uses String.compareTo, which is case-sensitive, so "b" is greater than "B"
     * (98 against 66).
     */
    private static boolean isGreater(Object firstOp, Object secondOp, boolean equalsOk) throws Exception
    {
        switch( compareKind( firstOp, secondOp ) ) {
            case 4: // date
            {
                // Unlike the other branches, a null operand (or one that is no date) is caught
                // only after conversion, through the null check below.
                SmallDateTimeValue firstRecordOp = converter.toDateTime( firstOp, (SmallDateTimeValue)null );
                SmallDateTimeValue secondRecordOp = converter.toDateTime( secondOp, (SmallDateTimeValue)null);
                if (null == firstRecordOp || null == secondRecordOp) {
                    return false;
                }
                long firstLongOp = firstRecordOp.getTime();
                long secondLongOp = secondRecordOp.getTime() ;
                return equalsOk ? firstLongOp >= secondLongOp : firstLongOp > secondLongOp;
            }

            case 3: // double
                if( !(null == secondOp) ) {
                    double firstDoubleOp = converter.toDouble(firstOp, 0.0);
                    double secondDoubleOp = converter.toDouble(secondOp, 0.0);
                    return equalsOk ? firstDoubleOp >= secondDoubleOp:firstDoubleOp > secondDoubleOp;
                }
                return false;

            case 2: // int64
                if( !(null == secondOp) ) {
                    long firstLongOp = converter.toLong( firstOp, 0l );
                    long secondLongOp = converter.toLong( secondOp, 0l );
                    return equalsOk ? firstLongOp >= secondLongOp : firstLongOp > secondLongOp;
                }
                return false;

            case 1: // String
                if( !(null == secondOp) ) {
                    String firstStringOp = converter.toText( firstOp, "" );
                    String secondStringOp = converter.toText( secondOp, "" );
                    return equalsOk ? firstStringOp.compareTo( secondStringOp ) >= 0 : firstStringOp.compareTo( secondStringOp ) > 0;
                }
                return false;

            default:
                return false;
        }
    }


    /**
     * Mirrors isGreater with the comparisons reversed. Because both return false for a null second
     * operand or a failed date conversion, such operands make BIGGER and SMALLER false at the same
     * time.
     */
    private static boolean isLess(Object firstOp, Object secondOp, boolean equalsOk) throws Exception
    {
        switch( compareKind( firstOp, secondOp ) ) {
            case 4: // date
            {
                SmallDateTimeValue firstRecordOp = converter.toDateTime( firstOp, (SmallDateTimeValue)null );
                SmallDateTimeValue secondRecordOp = converter.toDateTime( secondOp, (SmallDateTimeValue)null);
                if (null == firstRecordOp || null == secondRecordOp) {
                    return false;
                }
                long firstLongOp = firstRecordOp.getTime();
                long secondLongOp = secondRecordOp.getTime() ;
                return equalsOk ? firstLongOp <= secondLongOp : firstLongOp < secondLongOp;
            }

            case 3: // double
                if( !(null == secondOp) ) {
                    double firstDoubleOp = converter.toDouble(firstOp, 0.0);
                    double secondDoubleOp = converter.toDouble(secondOp, 0.0);
                    return equalsOk ? firstDoubleOp <= secondDoubleOp:firstDoubleOp < secondDoubleOp;
                }
                return false;

            case 2: // int64
                if( !(null == secondOp) ) {
                    long firstLongOp = converter.toLong( firstOp, 0l );
                    long secondLongOp = converter.toLong( secondOp, 0l );
                    return equalsOk ? firstLongOp <= secondLongOp : firstLongOp < secondLongOp;
                }
                return false;

            case 1: // String
                if( !(null == secondOp) ) {
                    String firstStringOp = converter.toText( firstOp, "" );
                    String secondStringOp = converter.toText( secondOp, "" );
                    return equalsOk ? firstStringOp.compareTo( secondStringOp ) <= 0 : firstStringOp.compareTo( secondStringOp ) < 0;
                }
                return false;

            default:
                return false;
        }
    }


    /**
     * Only the text kind is handled. If either operand is boolean, date, floating or integral, the
     * result is false, so the Integer 12345 CONTAINS 23 is false. The substring test is
     * case-sensitive.
     */
    private static boolean contains(Object firstOp, Object secondOp) throws Exception
    {
        switch( compareKind( firstOp, secondOp ) ) {
            case 1: // String
                String firstStringOp = converter.toText( firstOp, "" );
                String secondStringOp = converter.toText( secondOp, "" );

                return firstStringOp.contains(secondStringOp);

            default:
                return false;
        }
    }


    /**
     * Like CONTAINS, this applies only when compareKind picks text. The second operand is a LIKE
     * pattern, which StringUtil.likeToPattern converts before LikeMatcher tests the first operand
     * against it.
     */
    private static boolean matchesLike(Object firstOp, Object secondOp) throws Exception
    {
        switch( compareKind( firstOp, secondOp ) ) {
            case 1: // String
                String firstStringOp = converter.toText( firstOp, "" );
                String secondStringOp = converter.toText( secondOp, "" );

                return LikeMatcher.matches(firstStringOp, StringUtil.likeToPattern(secondStringOp));

            default:
                return false;
        }
    }


    /**
     * The second operand must be an Object array; any other value, such as a single value or a
     * List, gives false. Each element is tested with isEqual against the first operand, and the
     * loop stops at the first match. Null elements never match, because isEqual rejects a null
     * second operand.
     */
    private static boolean isIn(Object firstOp, Object secondOp) throws Exception
    {
        if( secondOp instanceof Object[] ) {
            Object[] listOp = (Object[])secondOp;
            for( Object listItem : listOp ) {
                if (isEqual(firstOp, listItem)) {
                    return true;
                }
            }
        }

        return false;
    }


    /**
     * IS supports only null or Boolean as the right operand. With null, the result is true only
     * when the first operand is also null. With a Boolean, both sides go through toBoolean with
     * false as the fallback. Any other second operand gives false, which makes IS_NOT true for it.
     */
    private static boolean matchesIs(Object firstOp, Object secondOp) throws Exception
    {

        if( null == secondOp ) {
            if (null == firstOp) {
                return true;
            }
        } else if (secondOp instanceof Boolean) {
            return converter.toBoolean(firstOp, false) == converter.toBoolean(secondOp, false);
        }

        return false;
    }
}
