/*
 * Named integer codes running from -1 to 18, together with getType, through which an implementer
 * reports which of these codes is its type.
 */
package com.ralsadex.launcherpro.common.container;

public interface ItemType {
	int INVALID = -1 ;
	int FIRST = 1 ;
	int ZERO = 0 ;
	int SECOND = 2 ;
	int THIRD = 3 ;
	int FOURTH = 4 ;
	int FIFTH = 5 ;
	int SIXTH = 6 ;
	int SEVENTH = 7 ;
	int EIGHTH = 8 ;
	int NINTH= 9 ;
	int TENTH = 10 ;
	int ELEVENTH = 11 ;
	int TWELFTH = 12 ;
	int THIRTEENTH = 13 ;
	int FOURTEENTH = 14 ;
	int FIFTEENTH = 15 ;
	int SIXTEENTH = 16 ;
	int SEVENTEENTH = 17 ;
	int EIGHTEENTH = 18 ;
	
	int getType() ;
}
