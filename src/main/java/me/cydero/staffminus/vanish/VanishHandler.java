/*
 * Declares a class with no members; vanish state lives in VanishPackets.vanished instead.
 */
package me.cydero.staffminus.vanish;

public class VanishHandler {

	
	
}
