/*
 * The contract every pet type fills: the label shown above it, the health it starts with, and
 * generate, which spawns it.
 */
package fr.evtalix.sheepwars.Utils;

public abstract class PetsBuilder {
	
	
	public abstract String customName();
	public abstract double health();
	
	public abstract void generate();
	
	
}
