/*
 * Lazily builds shared static tables of field elements. Each table has its own lock and repeats
 * its check inside the lock, so concurrent callers build it only once. initContexts advances a
 * starting context and copies it into contextB and contextC, which buildHelperTables and
 * buildTables read, so it must run before initHelpers and initTables. initTables fixes the shape
 * at 8 tables of 4 bits over 14 bits and builds 64 PolyTable entries plus the lookupWords array,
 * creating fieldParams if needed.
 */
package SolraRex;

class PolyTables {
    public static int tableCount;
    public static int tableBits;
    public static int bitLength;
    /**
     * Null until initTables succeeds; initTables treats null or an empty array as not built and
     * tries again.
     */
    public static PolyTable[] tables = null;
    public static FieldElem[] helperTables;
    public static int[] lookupWords;
    public static FieldParams fieldParams = null;

    /**
     * Starting context, advanced once by initContexts; contextB and contextC are copies of that
     * advanced value.
     */
    private static FieldCtx contextA = new FieldCtx();
    private static FieldElem contextB = new FieldElem();
    private static FieldAcc contextC = new FieldAcc();

    private static final int[] seedConstants =
    {1420278541, -595116691, 1916432554,
     -560775795, 1361693039, 1001465014,
     -2093622250};

    private static Boolean initialized = false;

    private static Object initLock = new Object();
    private static Object tableLock = new Object();
    private static Object helperLock = new Object();

    public static void initContexts() throws FieldArithmeticException
    {
        if (!initialized)
        {
        	synchronized (initLock)
		    {
                if (!initialized)
                {
	            	// contextA is advanced before it is copied, so B and C both start from the
	            	// advanced value.
	            	FieldOps.advance(contextA);
	                FieldOps.assign(contextB, contextA);
	                FieldOps.assign(contextC, contextB);
	                initialized = true;
                }
		    }
        }
    }

    public static void initTables() throws FieldArithmeticException
    {
        if (tables == null || tables.length == 0)
        {
        	synchronized (tableLock)
        	{
                if (tables == null || tables.length == 0)
                {
		            // With these values the product 8 × 4 × 14 is 448, which passes the size check
		            // of 446 in buildTables, and the tables hold 8 << 3 = 64 entries.
		            tableCount = 8;
		            tableBits = 4;
		            bitLength = 14;
		            tables = buildTables(tableCount, tableBits, bitLength);
                }
        	}
        }
    }

    public static void initHelpers() throws FieldArithmeticException
    {
        if (helperTables == null || helperTables.length == 0)
        {
        	synchronized (helperLock)
        	{
                if (helperTables == null || helperTables.length == 0)
                {
        			helperTables = buildHelperTables();
                }
        	}
        }
    }

    public static FieldElem[] buildHelperTables() throws FieldArithmeticException
    {
        // Returns the existing table when one is already built, so a direct call does not build a
        // second table.
        if (helperTables != null && helperTables.length != 0)
        {
            return helperTables;
        }

        FieldElem tmpCon = new FieldElem();
        FieldOps.assign(tmpCon, contextB);

        // Integer division gives 448 entries (73 × 448 = 32704, remainder 64).
        FieldElem[] table = new FieldElem[32768/73];
        for (int t = 0; t < table.length; t++)
            table[t] = new FieldElem();

        FieldOps.assign(table[0],tmpCon);

        // Entry t is the starting value advanced t times, so the table holds consecutive steps
        // from contextB.
        for (int t = 1; t <= table.length - 1; t++)
        {
            FieldOps.advance(tmpCon);
            FieldOps.assign(table[t],tmpCon);
        }

        return table;
    }

	// Builds the Gray-code ordered tables, then normalises every entry by its batch-inverted denominator.
	private static PolyTable[ ] buildTables(int tableCount, int tableBits, int bitLength) throws FieldArithmeticException
	{

	    // Invalid shapes return null instead of throwing, which leaves tables null so a later
	    // initTables call tries again.
	    if ( tableCount < 1 || tableBits < 1 || bitLength < 1)
	        return null;
	
	    if(tableCount * tableBits * bitLength < 446)
	        return null;
	
	    FieldAcc tmpMulTbl = new FieldAcc();
	    FieldAcc tmpPowTbl = new FieldAcc();
	    FieldTmp product = new FieldTmp();
	    int[] result = new int[16];
	
	    if (fieldParams == null) 
	        initFieldParams();
	
	    FieldOps.assign(tmpMulTbl,contextC);
	    
		FieldTmp[] cnsTbl = new FieldTmp[tableBits - 1];
	    for (int t = 0; t < cnsTbl.length; t++)
	        cnsTbl[t] = new FieldTmp();

	    // The shift binds weaker than the subtraction, so the length is tableCount << (tableBits -
	    // 1), that is 8 << 3 = 64 for the shape set by initTables.
	    int[][] crsTbl = new int[tableCount << tableBits - 1][];
	    int[][] prpTbl = new int[tableCount << tableBits - 1][];
	    PolyTable[] fcnTbl = new PolyTable[tableCount << tableBits - 1];
	    for (int t = 0; t < fcnTbl.length; t++)
            fcnTbl[t] = new PolyTable();

		for (int i = 0; i < crsTbl.length; i++)
	        crsTbl[i] = new int[16];
		
		for (int i = 0; i < prpTbl.length; i++)
	        prpTbl[i] = new int[16];
		
	    int[] tmpTbl = new int[28];
	
	    // For 448 bits this is 448 / 32 + 1 = 15 words, one more than the 14 words copied below.
	    int tmpLen = tableCount * tableBits * bitLength / 32 + 1;
	    if (tmpLen < 14)
	        throw new FieldArithmeticException("Should not happen.");
	    
	    int[] highBitLimit = new int[tmpLen];
	    for (int i = 0; i < highBitLimit.length; i++)
	    	highBitLimit[i] = -1;
	    
	    // Every word starts with all bits set. For 448 bits the shift is 448 % 32 = 0, so the last
	    // word goes from -1 to 0.
	    highBitLimit[highBitLimit.length - 1] += 1 << tableCount * tableBits * bitLength % 32;
	    FieldOps.divide(highBitLimit, highBitLimit.length, 0, fieldParams);
	    // One of the two offsets is 0 and the other is 14, chosen by the low bit of the first
	    // word; tmpTbl's 28 words are two 14-word halves, one holding the copied words and the
	    // other receiving the divide result.
	    int relIndex1 = (16 - 2) * (highBitLimit[0] & 1);
	    int relIndex2 = (16 - 2) * (~highBitLimit[0] & 1);
	    for (int i = 0; i <= 13; i++)
	        tmpTbl[relIndex1 + i] = highBitLimit[i];
	
	    FieldOps.divide(tmpTbl, relIndex2, highBitLimit, 14, fieldParams.constants, fieldParams.constantCount, -1);
	    if (fieldParams.topShift > 0)
	        tmpTbl[relIndex2 + fieldParams.wordCount - 1] += 1 << fieldParams.topShift;
	
	    lookupWords = tmpTbl;
	    
	    for (int t = 0; t <= tableCount - 1; t++)
	    {
	        for (int s = 0; s <= tableBits - 1; s++)
	        {
	            // The first step of a table takes the running value directly; later steps pass it
	            // through product first.
	            if (s > 0)
	            {
	                FieldOps.assign(product,tmpMulTbl);
	                FieldOps.assign(tmpPowTbl,product);
	            }
	            else
	                FieldOps.assign(tmpPowTbl,tmpMulTbl);
	
	            // The last step of the last table stops here, so the running value is not squared
	            // past what the final table needs.
	            if ((s == tableBits - 1) && (t == tableCount - 1))
	                break;
	
	            FieldOps.square(tmpMulTbl);
	            // For tableBits 4 this stores the values from steps 0 to 2 in the three cnsTbl
	            // slots; step 3 only squares.
	            if (s < tableBits - 1)
	                FieldOps.assign(cnsTbl[s],tmpMulTbl);
	
	            // Together with the square above, each step squares bitLength times, which is 14
	            // squarings for the shape set by initTables.
	            for (int d = 0; d <= bitLength - 2; d++)
	                FieldOps.square(tmpMulTbl);
	        }
	
	        for (int i = 0; i <= (1 << (tableBits - 1)) - 1; i++)
	        {
	            int grayCodes = i ^ (i >>> 1);
	            // XOR with ((t + 1) << 3) - 1 sends table t's 8 Gray-code entries to slots 8t to
	            // 8t + 7; for t = 1, 15 ^ g gives 15 down to 8, and no two tables overlap.
	            int fcnIndex = 
                (((t + 1) << (tableBits - 1)) - 1) ^ grayCodes;
	
	            FieldOps.assign(product, tmpPowTbl);
	            FieldOps.assign(fcnTbl[fcnIndex], product.point);
	            FieldOps.assign(crsTbl[fcnIndex], product.denominator);
	
	            if (i >= (1 << (tableBits - 1)) - 1)
	                break;

	            int nextGrayCode = ((i + 1) ^ ((i + 1) >>> 1));
	            int nextGrayCode2 = (grayCodes ^ nextGrayCode);
	
	            // ctrl is the position of the single bit in which the current and next Gray codes
	            // differ; for i = 1 (g = 1, next g = 3) the difference 2 gives ctrl = 1. For 8
	            // entries it never passes 2, so it stays within cnsTbl.
	            int ctrl = 0;
	            while (nextGrayCode2 > 1)
	            {
	                ctrl++;
	                nextGrayCode2 >>>= 1;
	            }
	
	            if ((grayCodes & (1 << ctrl)) > 0)
	                FieldOps.xor(tmpPowTbl, cnsTbl[ctrl]);
	            else
	                FieldOps.xor(tmpPowTbl,cnsTbl[ctrl]);
	        }
	    }
		FieldOps.assign(prpTbl, crsTbl, tableCount << tableBits - 1);
	    // Each of x, y and z is multiplied by the same entry of prpTbl and reduced in the 16-word
	    // result buffer before it is copied back, so all three coordinates of an entry are scaled
	    // by the same factor.
	    for (int i = 0; i <= (tableCount << tableBits - 1) - 1; i++)
	    {
	        FieldOps.multiply(result,  fcnTbl[i].x, prpTbl[i]);
	        FieldOps.reduce(result);
	        FieldOps.assign(fcnTbl[i].x, result);
	
	        FieldOps.multiply(result,  fcnTbl[i].y, prpTbl[i]);
	        FieldOps.reduce(result);
	        FieldOps.assign(fcnTbl[i].y, result);
	
	        FieldOps.multiply(result,  fcnTbl[i].z, prpTbl[i]);
	        FieldOps.reduce(result);
	        FieldOps.assign(fcnTbl[i].z, result);
	    }
	
	    // A zero first entry of prpTbl is treated as an arithmetic failure and aborts the build.
	    if (FieldOps.isZero(prpTbl[0]) != 0)
	        throw new FieldArithmeticException("Should not happen.");        
	
	    return fcnTbl;
	}
    
    public static void initFieldParams()
    {
        // Parameters are created only once: 14 words of 30 bits, with the field width taken from
        // the number of seed constants, which is 7.
        if (fieldParams == null)
        {
	    	int wordCount = 14;
	        int bitCount = 30;
	        int fieldWidth = seedConstants.length;
	        fieldParams = new FieldParams(wordCount, bitCount, fieldWidth, seedConstants);
	    }
	}
}
