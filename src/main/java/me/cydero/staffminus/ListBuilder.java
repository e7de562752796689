package me.cydero.staffminus;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Collects values in insertion order so a list default can be built in one chained expression.
 */
public class ListBuilder {

	// Creates a list to store the added objects
	
	UUID random;
	List<Object> list = new ArrayList<Object>();
	
	public ListBuilder(UUID random) {
		this.random = random;
	}
	
	public ListBuilder add(Object o) {
		list.add(o);
		return this;
	}
	
	public List<Object> get() {
		return list;
	}
	
}
