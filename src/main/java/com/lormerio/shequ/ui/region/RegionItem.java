/*
 * Holds one region's name and its child items. The two-pane view uses one instance as its running
 * selection, with selectedName set from the left list and name from the right.
 */
package com.lormerio.shequ.ui.region;

import java.util.ArrayList;

public class RegionItem {
    
    private String name;
    private String selectedName; //this item is selected 
    private ArrayList children;	//its children
    private boolean enabled;	// enable or disable selectability
    
    
    public RegionItem() {
    	
    }
    
	public RegionItem( boolean enabled, String name , ArrayList children) {
		this.enabled=enabled;
    	this.name = name;
    	this.children=children;
    }
	
	 public String getSelectedName() {
			return selectedName;
		}

	public void setSelectedName(String selectedName) {
		this.selectedName = selectedName;
	}

	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	
    public ArrayList getChildren() {
		return children;
	}
   
    @Override
    public String toString() { 
    	// SecondListClickListener copies a child's name through this method, and it returns null
    	// for an item made without a name.
    	return name;
    }    
}
