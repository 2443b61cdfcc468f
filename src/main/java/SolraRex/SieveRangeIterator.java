package SolraRex;

import java.math.BigInteger;
import java.util.Arrays;

/**
 * Iterates the values start, start+step, start+step*2, ... up to end
 * that are not multiples of a small prime, using a sieve that is refilled
 * block by block.
 */
public class SieveRangeIterator
{
    /**Begin the range.*/
    private BigInteger start;

    /**End the range.*/
    private BigInteger end;

    /**The step*/
    private BigInteger step;

    /**Store the current index*/
    private int index;

    /**Small primes used for sieving*/
    private int[] smallPrimes = new int[3511];

	/**Mark array to mark number*/
	private boolean sieve[];

    /**
     * The constructor with <i>begin</i>, <i>end<i>, and <i>step</i>
     * @param begin begin number to iterate
     * @param end end number to iterate
     * @param step global increase step
     * @throws InvalidParameterException thrown when the step is 0
     */
    public SieveRangeIterator(BigInteger begin, BigInteger end, BigInteger step) throws InvalidParameterException
    {
        this.start = begin;
        this.end = end;
        this.step = step;
        index = 0;

        //compute the small primes
        this.initSmallPrimes();

        //init sieve array
        this.initSieve();
    }

    /**
     * Fills the small primes table by trial division.
     */
    void initSmallPrimes()
    {
        // Slot 0 holds 1. Trial division uses at most the first 53 odd primes, which covers the
        // square root of the upper bound 32719.
        int nLimit = 1;
        int nCalculated = 1;
        smallPrimes[0] = 1;
        int index = 0;
        for(int i = 3; i<= 32719; i+=2){
            for(index = 1 ; index <  nLimit ; index++){
                if (i % smallPrimes[index] == 0) break;
             }
            if (index!= nLimit) continue;
            smallPrimes[nCalculated] = i;
            // The division limit grows with each prime found, up to 54.
            nLimit = (54>nCalculated)?nCalculated:54;
            ++nCalculated;
        }
    }

    public BigInteger next() throws InvalidParameterException
    {
        //keep looping until find the next prime , then return the prime
        int i;
        for (i = index; i < sieve.length; ++i) {
            if(!sieve[i]){
                break;
            }
        }
        index = i;

        if(index == sieve.length) {
            start = start.add(step.multiply(BigInteger.valueOf(sieve.length)));
            if (start.compareTo(end) > 0)
            	return null;
            index = 0;
            this.initSieve();
            return next();
        }

        ++index;
		// index was advanced one past the match, so subtract one, e.g. start 100, step 2, match at
		// slot 3 gives 106.
		return start.add(step.multiply(BigInteger.valueOf(index - 1)));

    }

    /**
     * Marks the multiples of the small primes in the current block.
     */
    void initSieve() throws InvalidParameterException
    {
        if (step.equals(BigInteger.ZERO))
            throw new InvalidParameterException("m_Step should not be ZERO.");

        //init sieve array
        int nSize = end.subtract(start).divide(step).add(BigInteger.ONE).min(BigInteger.valueOf(32768)).intValue();
		sieve = new boolean[(nSize < 32768)? nSize: 32768];

        //now, mark the array, true means that the position is a multiple of a small prime
        for (int i = 0; i < 3511; i++) {
        	//update the marked index
        	BigInteger prime = BigInteger.valueOf(smallPrimes[i]);
        	if (smallPrimes[i] > 1 && step.mod(prime).signum() == 0) {
        		// every value shares the remainder of start, so either all or none are multiples
        		if (start.mod(prime).signum() == 0)
        			Arrays.fill(sieve, Math.min(start.equals(prime) ? 1 : 0, sieve.length), sieve.length, true);
        		continue;
        	}
        	BigInteger invStep = step.modInverse(prime);
			int row = invStep.intValue();
			markMultiples(sieve, smallPrimes[i], start, step, row);
        }
    }

    /**
     * mark all the multiples of a prime in the block
     * @param array the array saves the mark
     * @param prime the prime whose multiples are marked
     * @param base the first value of the block
     * @param step the step between values
     * @param row the inverse of the step modulo the prime
     */
    void markMultiples(boolean array[], int prime, BigInteger base, BigInteger step, int row)
    {
        //check if no multiple in array
        if(row <= 0)
            return;

        // First slot whose value is divisible by the prime: (prime minus base mod prime) times the
        // inverse of step, mod prime.
        int index = prime - (base.mod(BigInteger.valueOf(prime))).intValue();
        index = index * row % prime;

        // skip the prime itself when it is the first multiple in the block
        if (((base.bitLength() + 31)/32) <= 1 && 
        		base.add(step.multiply(BigInteger.valueOf(index))).intValue() == prime)
            index = index + prime;

        while(index < sieve.length){
            array[index] = true;
            index += prime;
        }
    }
}
