/*
 * The kinds of change that subjects send to their observers. toString spells out each constant by
 * hand, giving exactly its declared name.
 */
package com.ralsadex.launcherpro.common.enums;

public enum DataChangeEvent {
	RESET, ADD, DELETE, UPDATE, HIDE;

	public String toString() {
		String sRet = null ;
		switch( this ) {
		case RESET:
			sRet = "RESET" ;
			break ;
		case ADD:
			sRet = "ADD" ;
			break ;
		case DELETE:
			sRet = "DELETE" ;
			break ;
		case UPDATE:
			sRet = "UPDATE" ;
			break ;
		case HIDE:
			sRet = "HIDE" ;
			break ;
		default:
			sRet = null ;
			break ;
		}
		
		return sRet ;
	}
}
