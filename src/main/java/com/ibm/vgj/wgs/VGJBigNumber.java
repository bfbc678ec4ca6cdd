package com.ibm.vgj.wgs;

import java.math.BigDecimal;

/**
 * A Way to represent extremely large decimal numbers.
 */
public class VGJBigNumber 
{

/**
 * Constant for the largest value that a VGJBigNumber can have.
 * this is 999999999999999999 (that's eighteen 9's).
 */
public final static long MAX_VALUE = 999999999999999999L;

/**
 * Constant for the smallest value that a VGJBigNumber can have.
 * this is -999999999999999999 (that's minus eighteen 9's).
 */
public final static long MIN_VALUE = -999999999999999999L;

/**
 * Constant for the maximum number of digits that a give VGJBigNumber
 * can have.  This is 18.
 */
public final static int MAX_DIGITS = 18;


/**
 * _low is the representation of the number shifted right some number
 * of places.  That is so that the point always looks like it's at the end
 * after it's been shifted.  so
 * _low=12300 , _shift =2 would represent 123 or 123.00
 * 
 * this must interpreted as the decimal number * 10^_shift
 */

private long _low;

/**
 * 
 * The shift is the number of places from the right that the decimal point
 * will be.  If shift is 8 then the number must 
 * be interpreted as _low*10^-8, or _low/10^8.
 * 
 * _shift=4 _low=1254321 represents 125.4321
 */
private int _shift;

/**
 * Table of the powers of ten that fit in a long; the index is just a log10.
 */
private final static long PowersOfTen[] =
     {1L,
          10L,
          100L,
          1000L,
          10000L,
          100000L,
          1000000L,
          10000000L,
          100000000L,
          1000000000L,
          10000000000L,
          100000000000L,
          1000000000000L,
          10000000000000L,
          100000000000000L,
          1000000000000000L,
          10000000000000000L,
          100000000000000000L,
		  1000000000000000000L};



/**
 * Default Constructor.  Sets value to zero.
 */
public VGJBigNumber()
{
 this._low=0;
 this._shift=0;
}

public VGJBigNumber(double num)
 throws VGJBigNumberException 
 {
 
 	 //-- can't take care of infinity!
 	 if ((Math.abs(num)>1.0E18)
 	   ||(Double.isNaN(num))
 	   ||(Double.isInfinite(num))) {
 	   // NaN and the infinities cannot be scaled to a long, and magnitudes above 10^18 have more
 	   // than 18 whole digits.
 	   throw new VGJBigNumberException();
 	   }
 	   
 	// The cast truncates toward zero, so intpart is the magnitude of the whole part.
 	long intpart=Math.abs((long)num);
 	
 	// i is the digit count of intpart, and keeping 18-i fraction digits fills 18 digits in all.
 	// Worked: 12.5 has i=2, so _shift is 16 and _low is 125*10^15.
 	for (int i=0;i<=MAX_DIGITS;i++) {
 	  if (intpart<PowersOfTen[i]) {
 	    int fractdigits=MAX_DIGITS-i;
 	    double fractpart=num-intpart;
 	    _low=intpart*PowersOfTen[fractdigits];
 	    _shift=fractdigits;
 	    if (i<16) {
	  	  // Since fractpart is num minus intpart, the sum is num*10^fractdigits. The compound
	  	  // assignment narrows it to long, dropping digits past the last kept place.
	  	  _low+=fractpart*PowersOfTen[fractdigits];
 	    	}
 	    if (num<0 && i>=16) _low=-_low;
 	    return;
 	  }
    }
   
 } /* end constructor double */



/**
 * This method builds a VGJBigNumber with the same value as the specified
 * long.
 */
public VGJBigNumber(long num)
 {
  _low=num;
  _shift=0;
  }


/**
 * Value is the num, but shifted to the right shift places.  If shift 
 * is negative or more than MAX_DIGITS throws a NumberFormatException
 */

public VGJBigNumber(long num, int shift)
 throws NumberFormatException 
 {
 	// A shift outside 0..18 has no entry in PowersOfTen.
 	if (shift<0 || shift > MAX_DIGITS)
 	 throw new NumberFormatException(
 	   "Illegal shift! "+shift);
 	_low=num;
 	_shift=shift;
 }

/**
 * This method builds a VGJBigNumber with the same value as the specified
 * VGJBigNumber.
 */
public VGJBigNumber(VGJBigNumber num)
 {
  this._low=num._low;
  this._shift=num._shift;
  }


/**
 * This method builds a VGJBigNumber with the same value as the String.
 * 
 * Accepts an optional leading + or -, a string of digits and an
 * optional decimal point followed by more digits.
 * the following are legal:
 * 
 * 123
 * 123.45
 * 0.454545
 * .7070
 * 123.
 */
public VGJBigNumber(String num)
 throws VGJBigNumberException, NumberFormatException 
 {
 	
 long fractPart=0;
 long wholePart=0;
 boolean neg=false;
 
 int len=0;
 char one;

 // A null string throws NullPointerException rather than a format exception.
 if (num==null) throw new NullPointerException();
 
 len=num.length();
 
 /*
  * Reject an empty string.
  */
  if (len==0)
   throw new VGJBigNumberException("Empty string in constructor");

 /*
  * Strip a leading sign so that only positive values are parsed
  * for the fract and whole parts.
  */


 if (num.charAt(0)=='+')
   {
   	 one=num.charAt(1);
     // After a sign only a digit or a point may follow, so "+-5" is rejected.
     if (len >1 && one!='.' && !Character.isDigit(one))
     	throw new NumberFormatException(num);
     if (len>1)
      {
      	num=num.substring(1);
      	len--;
      } else {
      	throw new NumberFormatException(num);
      }
   }    

 if (num.charAt(0)=='-') 
   {
     one=num.charAt(1);
     if (len >1 && one!='.' && !Character.isDigit(one))
     	 throw new NumberFormatException(num);
  	 if (len>1)
      {
      	num=num.substring(1);
      	len--;
      	neg=true;
      } else {
      	throw new NumberFormatException(num);
      }
   }

   /*
    * find the decimal point
    */
   int pointidx= num.indexOf('.');
   _shift=0;

   if (pointidx==-1)
    {
      if (len>MAX_DIGITS)
        throw new VGJBigNumberException(num);
      _low=Long.parseLong(num);
    } else if (pointidx==(len-1)) {
      if ((len-1)>MAX_DIGITS)
        throw new VGJBigNumberException(num);
      // A trailing point, as in "123.", is dropped and the value is whole.
      _low=Long.parseLong(num.substring(0,(len-1)));
    } else {
      fractPart=Long.parseLong(num.substring(pointidx+1));
      // Worked: "123.45" has len 6 and pointidx 3, giving _shift 2. The whole part then gives
      // 123*100+45=12345.
      _shift=(len-pointidx-1);
      // parseLong accepts a sign after the point, as in "1.-5", so a negative fraction is rejected
      // here.
      if (fractPart<0)
       throw new NumberFormatException(num);
      if (pointidx==0)
         {
        // The point itself is not counted, so at most 18 digits are allowed.
        if ((len-1)>MAX_DIGITS)
         throw new VGJBigNumberException(num);
        _low=fractPart;
       } else if (pointidx==1 && num.charAt(0)=='0') {
         // A leading "0." is not counted either, so "0." followed by 18 digits is allowed.
         if ((len-2)>MAX_DIGITS)
          throw new VGJBigNumberException(num);
         _low=fractPart;
       } else {
        if ((len-1)>MAX_DIGITS)
             throw new VGJBigNumberException(num);
        wholePart=Long.parseLong(num.substring(0,pointidx));
        _low=wholePart*PowersOfTen[_shift]+fractPart;
       } /* end if pointidx==0 */
      
    } /* end if pointidx==-1 */
  // The sign is applied last because the parts were parsed without it.
  if (neg)_low=-_low;
} 

/*
 * This method builds a VGJBigNumber with the same value as the BigDecimal.
 */
public VGJBigNumber(BigDecimal num)
  throws VGJBigNumberException
  {
   
   /*
    * This is the easiest method I could find of determining
    * if the number had more than 18 whole digits.
    */
   if (num.abs().compareTo(BigDecimal.valueOf(PowersOfTen[MAX_DIGITS]))>=0)
     throw new VGJBigNumberException();
   
   // longValue drops the fraction, and the whole part's digit count decides how many fraction
   // digits are kept.
   _low=num.longValue();
   long abs_low=Math.abs(_low);
   
     
   for (int i=0;i<=MAX_DIGITS;i++) {
     if (abs_low<PowersOfTen[i]) {
     	 _shift=MAX_DIGITS-i;
         // Worked: 12.5 has a two-digit whole part, so _shift is 16 and _low is 125*10^15. Digits
         // past the 18th are dropped by longValue.
         _low=num.movePointRight(MAX_DIGITS-i).longValue();
         break;
        }
     }  
  
  }


/**
 * return an absolute value of the number.
 */
public VGJBigNumber abs()
 {
   return new VGJBigNumber(Math.abs(_low),_shift);
  }



public VGJBigNumber add(VGJBigNumber num)
  throws VGJBigNumberException
 {
 	// The operands are copied so that splitting and aligning never change this or num.
 	VGJBigNumber a=new VGJBigNumber(this);
 	VGJBigNumber b=new VGJBigNumber(num);
 	VGJBigNumber ret=new VGJBigNumber();
 	
 	long a_high=0;
 	long b_high=0;
 	long ret_high=0;
 	
 	int diff=0;
 	boolean borrow=false;
 	
/*
 * Now to be able to detect overflow, the 
 * numbers are split into high and low order portions.
 */
    if (Math.abs(a._low)>=PowersOfTen[MAX_DIGITS] ||
        a._low==Long.MIN_VALUE
    ) {
     // Only values beyond 18 digits, including Long.MIN_VALUE, get a nonzero high part. After the
     // split, low stays within 18 digits.
     a_high=a._low/PowersOfTen[MAX_DIGITS];
     a._low%=PowersOfTen[MAX_DIGITS];
    }
    if (Math.abs(b._low)>=PowersOfTen[MAX_DIGITS] ||
        b._low==Long.MIN_VALUE
    ) {
     b_high=b._low/PowersOfTen[MAX_DIGITS];
     b._low%=PowersOfTen[MAX_DIGITS];
    } 
/*
 * Shifts cannot be added to each other or to digits!
 * start by shifting all storage to match highest shift number.
 */
    if (a._shift<b._shift) {
       diff=b._shift-a._shift;
       // Multiplying by 10^diff moves the top diff digits of low into high, so nothing overflows.
       // Worked: 5 at shift 0 plus 0.25 at shift 2 turns 5 into _low=500 at _shift 2.
       a_high=a_high*PowersOfTen[diff]+a._low/PowersOfTen[MAX_DIGITS-diff];
       a._low=(a._low%PowersOfTen[MAX_DIGITS-diff])*PowersOfTen[diff];
       a._shift+=diff;
     } else if (b._shift<a._shift) {
       diff=a._shift-b._shift;
       b_high=b_high*PowersOfTen[diff]+b._low/PowersOfTen[MAX_DIGITS-diff];
       b._low=(b._low%PowersOfTen[MAX_DIGITS-diff])*PowersOfTen[diff];
       b._shift+=diff;
     } 
/*
 * operands of opposite sign with different high parts may need a borrow
 */

if ( (a._low< 0||a_high<0) ^ (b._low< 0||b_high<0) ) {
  if (Math.abs(a_high)!=Math.abs(b_high)) {
       if (Math.abs(a_high)>Math.abs(b_high) && 
           Math.abs(a._low)<Math.abs(b._low)) {
          borrow=true;
        } else
        if (Math.abs(b_high)>Math.abs(a_high) && 
           Math.abs(b._low)<Math.abs(a._low)) {
           borrow=true;
          }
       }

}
/*
 * Actual addition in the two halfs.
 */
    ret._low=a._low+b._low;
    ret_high=a_high+b_high;
    ret._shift=a._shift;
   
    if (borrow) {
       if (ret_high<0) {
       	 ret._low-=PowersOfTen[MAX_DIGITS];
       	 ret_high+=1; }
       else { ret._low+=PowersOfTen[MAX_DIGITS];
       	      ret_high-=1; }
    } else { // else no borrow
  	/*
     * if necessary carry the digits of the low part that overflow
     * into the high part.
     */
    if (Math.abs(ret._low)>MAX_VALUE) {
      if (ret._low<0) {
        ret_high+=ret._low/PowersOfTen[MAX_DIGITS];
        ret._low=-(Math.abs(ret._low)%PowersOfTen[MAX_DIGITS]);
        
       } else {
        ret_high+=ret._low/PowersOfTen[MAX_DIGITS];
        ret._low%=PowersOfTen[MAX_DIGITS];
      } 
     }
    } /* endif borrow */
  // truncate folds ret_high back in by dropping decimal places, and throws if the sum cannot fit
  // in 18 digits.
  ret.truncate(ret_high);  
  
return ret;}



/**
 * return the smallest integer not less than the value.
 */
public VGJBigNumber ceiling()
 {
   
   if (_shift==0) return new VGJBigNumber(this);
   // Java division truncates toward zero, so a negative value's truncated whole part is already
   // its ceiling. -2.5 gives -2, while 2.5 gives 3.
   long wholePart=_low/PowersOfTen[_shift];
   long fractPart=_low%PowersOfTen[_shift];
   if (_low<0) return new VGJBigNumber(wholePart);
   if (fractPart==0)  return new VGJBigNumber(wholePart);
   else {
     return new VGJBigNumber(wholePart+1);
   }
   
 }




public int compareTo(int index1, VGJBigNumber item2, int index2,
                     int typeOfCompare)
   throws VGJInvalidIndexException,
          VGJDataFormatException,
          VGJResourceAccessException {
        // index1, index2 and typeOfCompare are not used; the result is compareTo(item2).
        return compareTo(item2);

}




public int compareTo(int index1, VGJNumericItem item2, int index2,
                     int typeOfCompare)
   throws VGJInvalidIndexException,
          VGJDataFormatException,
          VGJResourceAccessException {
        // Only the element of item2 at index2 is compared; index1 and typeOfCompare are not used.
        return compareTo(item2.toVGJBigNumber(index2));

}


/**
 * comparison op for long, cast to  VGJBigNumber
 */
public int compareTo(long num)
  {
   return compareTo(new VGJBigNumber(num));
  }


/**
 * comparison op
 */
public int compareTo(VGJBigNumber num)
  {
	
	// Values of different scale are compared by value after the same split and alignment as add,
	// so 1.50 and 1.5 compare equal.
	VGJBigNumber a=new VGJBigNumber(this);
 	VGJBigNumber b=new VGJBigNumber(num);
    long a_high = 0l;
    long b_high = 0l;
    if (Math.abs(a._low)>=PowersOfTen[MAX_DIGITS] ||
        a._low==Long.MIN_VALUE
    ) {
     a_high=a._low/PowersOfTen[MAX_DIGITS];
     a._low%=PowersOfTen[MAX_DIGITS];
    }
    if (Math.abs(b._low)>=PowersOfTen[MAX_DIGITS] ||
        b._low==Long.MIN_VALUE
    ) {
     b_high=b._low/PowersOfTen[MAX_DIGITS];
     b._low%=PowersOfTen[MAX_DIGITS];
    } 
    int diff;
    if (a._shift<b._shift) {
       diff=b._shift-a._shift;
       a_high=a_high*PowersOfTen[diff]+a._low/PowersOfTen[MAX_DIGITS-diff];
       a._low=(a._low%PowersOfTen[MAX_DIGITS-diff])*PowersOfTen[diff];
       a._shift+=diff;
     } else if (b._shift<a._shift) {
       diff=a._shift-b._shift;
       b_high=b_high*PowersOfTen[diff]+b._low/PowersOfTen[MAX_DIGITS-diff];
       b._low=(b._low%PowersOfTen[MAX_DIGITS-diff])*PowersOfTen[diff];
       b._shift+=diff;
     } 
    // The high part outweighs any low part, so it decides first.
    if (a_high<b_high) return -1;
    if (a_high>b_high) return 1;
    if (a._low<b._low) return -1;
    if (a._low>b._low) return 1;
    return 0;
	
	
  }


  /**
   * Division, return this/num.
   *
   */


public VGJBigNumber divide(VGJBigNumber num)
  throws VGJBigNumberException
 {
    
	if (num._low==0) 
         throw new VGJBigNumberException("Divide by zero");
	VGJBigNumber dividend=new VGJBigNumber(this);
    // Only magnitudes are divided here; the quotient's sign is applied afterwards from the
    // operands' signs.
    long divisor=Math.abs(num._low);
    // The whole unscaled dividend is divided into the high part and the remainder is expanded into
    // 18 fraction digits. That is why the result's shift starts at 18 plus the operands' shift
    // difference.
    long dividend_high=dividend._low;
    dividend._low=0;
    long highQ=Math.abs(dividend_high/divisor);
	long mod=Math.abs(dividend_high%divisor);
    long lowQ=0;
    int i;
    /*
     * The remainder is expanded one decimal digit at a time into
     * the 18 digits of the low part of the quotient.
     */
    if (divisor<=MAX_VALUE&&divisor!=Long.MIN_VALUE) {
       // mod stays below divisor, so each step yields one digit from 0 to 9 at weight 10^i. The
       // loop stops early once the remainder is 0.
       for (i=MAX_DIGITS-1;i>=0 &&mod!=0;i--) {
       	// calculate ((mod*10) / divisor )* PowersOfTen[i];
       	long digit=0;
       	long rem=0;
       	// mod*10 may not fit in a long, so mod is added ten times, reducing by divisor each time.
       	for (int j=0;j<10;j++) {
       	  rem+=mod;
       	  if (rem>=divisor) { rem-=divisor; digit++; }
       	}
       	lowQ+=digit*PowersOfTen[i];
        mod=rem;
       }
	} else { 
	   /*
	    * With a divisor of more than 18 digits mod*10 could overflow,
	    * so each digit is found by comparing mod against divisor/10.
	    * If mod<divisor/10 the digit is 0; if mod==divisor it goes in
	    * exactly once.
	    */	
    	long result=0;
		long divisor_div10=Math.abs(divisor/10);
        for (i=MAX_DIGITS-1;i>=0&&mod!=0;mod=(mod%divisor_div10)*10,i--) {
            result=0;

            if (mod<divisor_div10){
               result=0;

            } else {
             if (mod==divisor)  {
              result=1;
             } else {
             	result=mod/divisor_div10;
              }
            }
            lowQ+=(result)*PowersOfTen[i];
        }
    
    }
    
    if ( (_low< 0) ^ (num._low<0)) {
     //
     // apply the sign of the quotient
     //
     dividend._low=-lowQ;
     dividend_high=-highQ;
    } else { dividend._low=lowQ;
             dividend_high=highQ;
            }    
  
    // Worked: 1/4 gives highQ=0 and lowQ=25*10^16 at _shift 18, which is 0.25. 10/4 gives highQ=2
    // and lowQ=5*10^17, which truncate folds into 25*10^16 at _shift 17, which is 2.5. This shift
    // can exceed 18; truncate brings it back.
    dividend._shift=MAX_DIGITS + _shift - num._shift;
    dividend.truncate(dividend_high);
    return dividend;

  }

/**
 * converts the value to a double.
 */
public double doubleValue()
  {
   return ((double)_low)/PowersOfTen[_shift];
   
  }

/**
 * This takes a VGJBigNumber, so it overloads rather than overrides Object.equals. Scales are
 * aligned first, so 1.50 equals 1.5.
 */
public boolean equals(
    VGJBigNumber num)
  {
	
	VGJBigNumber a=new VGJBigNumber(this);
 	VGJBigNumber b=new VGJBigNumber(num);

    long a_high = 0l;
    long b_high = 0l;

    int diff = 0;

    if (Math.abs(a._low)>=PowersOfTen[MAX_DIGITS] ||
        a._low==Long.MIN_VALUE
    ) {
     a_high=a._low/PowersOfTen[MAX_DIGITS];
     a._low%=PowersOfTen[MAX_DIGITS];
    }
    if (Math.abs(b._low)>=PowersOfTen[MAX_DIGITS] ||
        b._low==Long.MIN_VALUE
    ) {
     b_high=b._low/PowersOfTen[MAX_DIGITS];
     b._low%=PowersOfTen[MAX_DIGITS];
    } 

    if (a._shift<b._shift) {
       diff=b._shift-a._shift;
       a_high=a_high*PowersOfTen[diff]+a._low/PowersOfTen[MAX_DIGITS-diff];
       a._low=(a._low%PowersOfTen[MAX_DIGITS-diff])*PowersOfTen[diff];
       a._shift+=diff;
     } else if (b._shift<a._shift) {
       diff=a._shift-b._shift;
       b_high=b_high*PowersOfTen[diff]+b._low/PowersOfTen[MAX_DIGITS-diff];
       b._low=(b._low%PowersOfTen[MAX_DIGITS-diff])*PowersOfTen[diff];
       b._shift+=diff;
     } 

    if ( (a._low == b._low) && (a_high == b_high) )
      return true;
    return false;
	
  }

/**
 * converts the value to a float.
 */
public float floatValue()
  {
   return ((float)_low)/PowersOfTen[_shift];
   
  }


/**
 * return the largest integer not greater than the value.
 */
public VGJBigNumber floor()
 {
   
   // This returns this same object, not a copy.
   if (_shift==0) return this;
   long wholePart=_low/PowersOfTen[_shift];
   long fractPart=_low%PowersOfTen[_shift];
   if (_low<0) {
     if (fractPart==0)  return new VGJBigNumber(wholePart,0);
     else {
        // Truncation moved a negative value up, so one is subtracted: -2.5 truncates to -2 and
        // becomes -3.
        return new VGJBigNumber(wholePart-1,0);
      }
     } else {
       return new VGJBigNumber(wholePart,0);
     } 
  }


/**
 * return the fractional part as a double, or 0.0 if there are
 * no decimal places.
 */
public double fractPart()
 {
   // The remainder keeps the sign of _low, so -2.5 gives -0.5.
   if (_shift>0) 
     return ( ((double)(_low%PowersOfTen[_shift])) / PowersOfTen[_shift]);
   else 
     return 0.0;
  }

/**
 * return the number of digits to the right of the decimal point
 * that are significant.
 */
int getShift()
 {
   return _shift;  
  }



/**
 *  return an exact replica of the actual internal value.
 */
long getShiftedValue()
 {
   return _low;  
  }


/**
 * truncate this to a long.
 */
public long longValue()
 {
   // This truncates toward zero, so -2.5 gives -2.
   return _low/PowersOfTen[_shift];
  }


/**
 * compute this%num and return it
 */
public VGJBigNumber modulus(VGJBigNumber num)
  throws VGJBigNumberException
  {
   if (num._low==0)
      throw new VGJBigNumberException("Divide by zero!!");
      
   VGJBigNumber quotient=divide(num);
   // Dropping the fraction digits truncates the quotient toward zero, so the result takes the sign
   // of this. 7 mod 3 is 1 and -7 mod 3 is -1.
   quotient._low/=PowersOfTen[quotient._shift];
   quotient._shift=0;
   return subtract(quotient.multiply(num));
   
  }

  /**
   * return this divided by ten to the howFarth power
   */
public VGJBigNumber moveDecimalLeft(int howFar)
  throws VGJBigNumberException
  {
   
   if ( (howFar+_shift)> MAX_DIGITS)
 	 throw new VGJBigNumberException("Too many decimal digits");
   
   // Only the scale changes: 123 moved left 2 is _low 123 at _shift 2, which is 1.23.
   return new VGJBigNumber(_low,_shift+howFar);
   
   }

/**
 * return this multiplied by ten to the howFarth power
 */
public VGJBigNumber moveDecimalRight(int  howFar) 
    throws VGJBigNumberException
 {

  if (howFar>MAX_DIGITS)
    throw new VGJBigNumberException();
  if (_shift<howFar) {
      int shift=howFar-_shift;
      // The scaled value must stay within 18 digits, so the magnitude of _low must be below
      // 10^(18-shift) before multiplying.
      if (_low>=PowersOfTen[MAX_DIGITS-shift] || _low<=-PowersOfTen[MAX_DIGITS-shift]) 
         throw new VGJBigNumberException();
      return new VGJBigNumber(_low*PowersOfTen[shift],0);
    } 
    // Otherwise only the position of the decimal point changes.
  return new VGJBigNumber(_low,_shift-howFar);
  
 }


/**
 * multiplication
 */
public VGJBigNumber multiply(VGJBigNumber num)
  throws VGJBigNumberException
 {
    // split both values into upper and lower nine-digit halves
    long thisUpper=Math.abs(_low/PowersOfTen[9]);
    // Each half is below 10^9, so every partial product below stays under 10^18 and fits in a
    // long. Signs are dropped here and set again at the end.
    long thisLower=Math.abs(_low%PowersOfTen[9]);
    
    long thatUpper=Math.abs(num._low/PowersOfTen[9]);
    long thatLower=Math.abs(num._low%PowersOfTen[9]);
 
	/*
     * keep the upper half of the multiplier within nine digits
     */
	if (thatUpper>PowersOfTen[9]) {
      thatLower+=(thatUpper%10)*PowersOfTen[9];
      thatUpper/=10;

    } 
	long x2y2=thisUpper*thatUpper;
    long x2y1=thisUpper*thatLower;
    long x1y2=thisLower*thatUpper;
    long x1y1=thisLower*thatLower;
    
    VGJBigNumber ret=new VGJBigNumber();
    
    long ret_high=0;
    
    // x2y2 carries weight 10^18 and the cross products carry weight 10^9, so their digits above
    // 10^9 belong to the high part.
    ret_high= (x2y2)+(x2y1)/PowersOfTen[9]+(x1y2)/PowersOfTen[9];
     
    // The three terms are each below 10^18, so their sum stays below 3*10^18, within a long.
    ret._low= (x2y1)%PowersOfTen[9]*PowersOfTen[9] + 
                                 (x1y2)%PowersOfTen[9]*PowersOfTen[9]+
                                  x1y1 ;
   
    // Worked: 1.5*2.5 is 15*25=375 with shift 1+1=2, which is 3.75.
    ret._shift=_shift+num._shift;
    /* 
     * if the low part overflowed, drop one decimal place.
     */
    if (ret._low>=PowersOfTen[MAX_DIGITS]) {
        // A whole-number result has no decimal place to give up, so it throws.
        if (ret._shift<=0)
          throw new VGJBigNumberException();
       ret._shift-=1;
       ret._low/=10;
       ret._low+=(ret_high%10)*PowersOfTen[MAX_DIGITS-1];
       ret_high/=10;
    } 
    ret.truncate(ret_high);
    // correction for signed values
	if ( (_low<0)^(num._low<0))
       ret._low=-(ret._low);
   
    return ret;
  } 


public VGJBigNumber negate()
 {
  return new VGJBigNumber(-_low,_shift);
 }


public VGJBigNumber subtract(VGJBigNumber num)
  throws VGJBigNumberException
 {
 	// This uses the same split, alignment and borrow as add. Since subtracting flips the sign of
 	// num, the borrow test applies when the signs agree.
 	VGJBigNumber a=new VGJBigNumber(this);
 	VGJBigNumber b=new VGJBigNumber(num);
 	VGJBigNumber ret=new VGJBigNumber();
 	
 	long a_high=0;
 	long b_high=0;
 	long ret_high=0;
 	
 	int diff=0;
 	boolean borrow=false;
 	
    if (Math.abs(a._low)>=PowersOfTen[MAX_DIGITS] ||
        a._low==Long.MIN_VALUE
    ) {
     a_high=a._low/PowersOfTen[MAX_DIGITS];
     a._low%=PowersOfTen[MAX_DIGITS];
    }
    if (Math.abs(b._low)>=PowersOfTen[MAX_DIGITS] ||
        b._low==Long.MIN_VALUE
    ) {
     b_high=b._low/PowersOfTen[MAX_DIGITS];
     b._low%=PowersOfTen[MAX_DIGITS];
    } 

    if (a._shift<b._shift) {
       diff=b._shift-a._shift;
       a_high=a_high*PowersOfTen[diff]+a._low/PowersOfTen[MAX_DIGITS-diff];
       a._low=(a._low%PowersOfTen[MAX_DIGITS-diff])*PowersOfTen[diff];
       a._shift+=diff;
     } else if (b._shift<a._shift) {
       diff=a._shift-b._shift;
       b_high=b_high*PowersOfTen[diff]+b._low/PowersOfTen[MAX_DIGITS-diff];
       b._low=(b._low%PowersOfTen[MAX_DIGITS-diff])*PowersOfTen[diff];
       b._shift+=diff;
     } 

if ( !((a._low< 0||a_high<0) ^ (b._low< 0||b_high<0)) ) {
  if (Math.abs(a_high)!=Math.abs(b_high)) {
        //
        // borrow if necessary !
       // examples 1.0 - 1.1  = -0.1
       // 1.1 - 1.0 = 0.1
       if (Math.abs(a_high)>Math.abs(b_high) && 
           Math.abs(a._low)<Math.abs(b._low)) {
          borrow=true;
        } else
        if (Math.abs(b_high)>Math.abs(a_high) && 
           Math.abs(b._low)<Math.abs(a._low)) {
           borrow=true;
          }
       }

}
    ret._low=a._low-b._low;
    ret_high=a_high-b_high;
    ret._shift=a._shift;
   
    if (borrow) {
       if (ret_high<0) {
       	 ret._low-=PowersOfTen[MAX_DIGITS];
       	 ret_high+=1; }
       else { ret._low+=PowersOfTen[MAX_DIGITS];
       	      ret_high-=1; }
    } else { // else no borrow
    
    if (Math.abs(ret._low)>MAX_VALUE) {
      if (ret._low<0) {
        ret_high+=ret._low/PowersOfTen[MAX_DIGITS];
        ret._low=-(Math.abs(ret._low)%PowersOfTen[MAX_DIGITS]);
        
       } else {
        ret_high+=ret._low/PowersOfTen[MAX_DIGITS];
        ret._low%=PowersOfTen[MAX_DIGITS];
      } 
     }
   } 
  ret.truncate(ret_high);
   
return ret;}


public BigDecimal toBigDecimal() 
 {
  // valueOf(unscaled, scale) yields _low/10^_shift, keeping trailing zeros in the scale.
  return BigDecimal.valueOf(_low,_shift);
  
  }


/**
 * return a string representation of this
 */
public String toString()
 {
    
  // Worked: _low=5 at _shift 3 prints "0.005", and _low=12345 at _shift 2 prints "123.45".
  String low=String.valueOf(Math.abs(_low));
  String sign="";
  String reth="";
  String retl="";
  String zeros="000000000000000000";
   
  if (_low<0) sign="-";
  // Math.abs(Long.MIN_VALUE) is still negative, so its string carries a '-' that is removed here.
  if (_low==Long.MIN_VALUE)low=low.substring(1); // get rid of sign
   
  if (_low!=0) {
  //----- Fill in the lower half, which appears for most numbers
  if (_shift<=MAX_DIGITS && _shift>low.length()) {
         //0.000xxxx
    retl="0."+zeros.substring(0,_shift-low.length())+low;
  } else 
    if (_shift==low.length()) {
         //0.xxxxxxxxxxxxxxxxxx
      retl="0."+low;
    } else 
      if (0<_shift && _shift<MAX_DIGITS) {
            //xxxx.xxxxxxxxxxxxxx
          retl=low.substring(0,low.length()-_shift)+
               "."+low.substring(low.length()-_shift);
         } else {
           //xxxxxxxxxxxxxxxxxx
          retl=low;
     }
   }

   //----- Fill in the upper half, which only appears for interim values
   if (_shift>MAX_DIGITS) 
     {
      // Places beyond 18 become leading zeros after the point, and the low digits are zero-padded
      // to 18.
      reth="0."+ zeros.substring(0,_shift-MAX_DIGITS);
      retl=zeros.substring(0,MAX_DIGITS-low.length())+retl;
     }
   // Zero prints as "0" at any scale.
   if (_low==0) return "0";
   else return (sign+reth+retl);
  }


  /**
   * Folds the high-order part left over from an operation back into
   * _low, dropping low-order decimal places as needed.  Throws
   * VGJBigNumberException if the result does not fit.
   */


private void truncate(long high)
  throws VGJBigNumberException
{
 // high counts whole units of 10^18 in the unscaled value, so the full value is
 // (high*10^18+_low)/10^_shift. Folding it in costs one decimal place per digit of high.
 long h=Math.abs(high);
  // the high part must fit within the decimal places
  if (_shift<=MAX_DIGITS&&(h>=PowersOfTen[_shift]||h==Long.MIN_VALUE)
     ) throw new VGJBigNumberException();
      
  
  // log becomes the digit count of high. When _shift is 18 or less, the check above keeps high
  // below 10^_shift, so the loop up to _shift finds it.
  int log=0;
  // number of digits in the high part
  if (h<PowersOfTen[MAX_DIGITS]&&h!=Long.MIN_VALUE) {
        if (h>0)
        {
            for (int i=1;i<=_shift;i++) {
                if (h<PowersOfTen[i])  {
                  log=i;
                  break;
                }
              }
        } else { //h==0
              log=0;
        }
    } else { //h>=10^18    
        
           log=MAX_DIGITS+1;
    } /* if h<10^18 */ 
   
  // Worked: 9999999999999999.99 + 0.01 leaves _low=0, _shift=2 and high=1. With log=1 this gives
  // _low=1*10^17 at _shift 1, which is 10^16.
  if (h>0 && _shift<=MAX_DIGITS) {
     /*
      * drop log decimal places from the low part and put the
      * high digits in front of it.
      */
      if (high<0) {
     	 _low=-(Math.abs(_low)/PowersOfTen[log]);
      }
      else { _low/=PowersOfTen[log]; }
      _low+=high*PowersOfTen[MAX_DIGITS-log];
      high=0;
       if (_shift>log) 
           _shift-=log;
       else 
         _shift=0;
    } else 
       if (log>0) {
         // shift is the number of decimal places beyond 18, as divide produces. The smaller of
         // shift and log decides how many low digits are dropped.
         int shift=_shift-MAX_DIGITS;
    if (log>MAX_DIGITS) {
      if (shift>0) {
         high/=10;
         _low=high;
         _shift=shift-1;
         high=0;
       } else throw new VGJBigNumberException();
      } else 
        if (shift>log) {
            // move the high part up and carry down the top of the low part
            high*=PowersOfTen[MAX_DIGITS-shift];
            high+=_low/PowersOfTen[shift];
            _low=high;
            high=0;   
            _shift=MAX_DIGITS;
              
         } else {
            //displace low up to high
  high*=PowersOfTen[MAX_DIGITS-log];
            //Copy the right number of digits to the high side
            // (ignore rounding or it might round off unecessarily)
            high+=_low/PowersOfTen[log];
          
            _low=high;
            high=0;
              
            _shift=shift+(MAX_DIGITS-log);
         }
      } else { // log==0
            // Worked: 0.1/4 gives _low=25*10^16 with _shift 19. Dividing by 10 gives 25*10^15 at
            // _shift 18, which is 0.025.
            if (h==0&&_shift>MAX_DIGITS) { 
                // drop the extra decimal places
                 _low=_low/PowersOfTen[_shift-MAX_DIGITS];
                 _shift=MAX_DIGITS;
                 
              }
        }

   // Zero is kept with _shift 0 whatever scale it had.
   if (_low==0) _shift=0;
   
   // the abort 
   if (Math.abs(_low)>MAX_VALUE||_low==Long.MIN_VALUE)
     throw new VGJBigNumberException();
  
}

/*-----------------------------------*/
/* Convenience wrapper methods        */
/*-----------------------------------*/

/**
 * Same as moveDecimalLeft, but returns null instead of throwing.
 */

VGJBigNumber unsafeMoveDecimalLeft(int howFar)
  {
    try {
      return moveDecimalLeft(howFar);

    } catch (VGJBigNumberException oe) {
      // Exceeding 18 decimal places gives null, so callers must check for it.
      return null;

    }    
  }
/**
 * Same as moveDecimalRight, but returns null instead of throwing.
 */
VGJBigNumber unsafeMoveDecimalRight(int howFar)
  {
    try {
      return moveDecimalRight(howFar);

    } catch (VGJBigNumberException oe) {
      return null;

    }
  }
/**
 * Same as VGJBigNumber(double) constructor, but returns null instead of
 * throwing.
 */
static VGJBigNumber unsafeValueOf(double num) 
  {
    try {
      return new VGJBigNumber(num);

    } catch (VGJBigNumberException oe) {
      // NaN, infinities and magnitudes above 10^18 give null.
      return null;
    }
 }
/**
 * Same as VGJBigNumber(String) constructor, but returns null instead of
 * throwing.
 */
static VGJBigNumber unsafeValueOf(String num)
  {
    try {
      return new VGJBigNumber(num);

    } catch (VGJBigNumberException oe) {
      return null;
    } 
    catch (NumberFormatException nfe) {
      // Both range and format failures give null; a null string still throws NullPointerException.
      return null;
    }
  }


}
