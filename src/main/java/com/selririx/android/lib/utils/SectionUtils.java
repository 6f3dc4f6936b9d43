/*
 * Operations on lists of Section pairs read as integer ranges: removing matches, splitting into
 * unit steps, sorting by start, and merging overlaps. mergeSec sorts its array in place and
 * rewrites y on the Section objects it merges, so callers see those changes.
 */
package com.selririx.android.lib.utils;

import java.util.ArrayList;
import java.util.List;

public class SectionUtils {
	
	/**
	 * For each section of l1, removes the first equal section from l2, so duplicates in l2 are
	 * removed one per match. The break ends the inner loop right after the removal, before
	 * iteration continues over the changed list. l2 must allow removal.
	 */
	public static void deleteRepeatSection(List<Section> l1,List<Section> l2) {
		for(Section s1 : l1) {
			for(Section s2 : l2) {
				if(s2.x == s1.x&&s2.y == s1.y) {
					l2.remove(s2);
					break;
				}
			}
		}
	}

	
	/**
	 * Breaks each range into consecutive unit ranges; (2,5) gives (2,3), (3,4), (4,5). A range
	 * whose x is equal to or above its y adds nothing.
	 */
	public static List<Section> splitSection(List<Section> data) {
		List<Section> list = new ArrayList<Section>();
		for(Section tmp : data) {
			for(int i=tmp.x;i<=tmp.y;i++) {
				if(i==tmp.y) {
					break;
				}
				list.add(new Section(i,i+1));
			}
		}
		return list;
	}
	
	/**
	 * In-place quicksort by x only, from low to high inclusive, with nums[low] as the pivot; y is
	 * ignored and equal x values keep no fixed order.
	 */
	public static void secQuickSort(Section[] nums, int low, int high) {  
	    int i, j;     
	    i = low;   
	    j = high;   
	    Section temp = nums[low];
	    while (i < j) {   
	        while (i < j && temp.x < nums[j].x) {  
	            j--;   
	        }             
	        if (i < j) {   
	            nums[i] = nums[j];
	            i++;   
	        }  
	           
	        while (i < j && temp.x > nums[i].x) {  
	            i++;   
	        }             
	        if (i < j) {   
	            nums[j] = nums[i];   
	            j--;   
	        }   
	    }   
	    nums[i] = temp;   
	      
	    if (low < i)  
	        secQuickSort(nums, low, i - 1);
	    if (high > j)  
	        secQuickSort(nums, j + 1, high);
	}
	
	/**
	 * The array must not be empty, because data[0] is read first. After sorting, s grows while the
	 * next range starts inside it, stays as is when the next range lies within it, and is emitted
	 * when a gap follows; (1,3), (2,5), (6,8) gives (1,5), (6,8).
	 */
	public static List<Section> mergeSec(Section[] data) {
		List<Section> secList = new ArrayList<Section>();
		int l = data.length;
		secQuickSort(data,0,l-1);
		Section s = data[0];
		for(int i=1;i<l;i++) {
			if(s.y >= data[i].x && s.y <= data[i].y) {
				s.y = data[i].y;
			}else if(s.y < data[i].x){
				secList.add(s);
				s = data[i];
			}
		}
		secList.add(s);
		return secList;
	}

}
