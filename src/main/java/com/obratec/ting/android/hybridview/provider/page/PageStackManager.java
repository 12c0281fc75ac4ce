/*
 * Keeps a process-wide stack of fragments opened for component or http(s) URLs, together with a
 * parallel stack of tags and a count of how often each tag is on the stack right now. mStack and
 * tagStack are always pushed and popped together, so the same depth in each describes one page.
 * insertComponentPage adds pages, destroy removes the top page, and popToTag unwinds the stack
 * down to a tag.
 */
package com.obratec.ting.android.hybridview.provider.page;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.obratec.ting.android.hybridview.HybridContainerHelper;
import com.obratec.ting.android.hybridview.IfragmentCarrier;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

/**
 * manage page stack
 *
 */
public class PageStackManager {
	
	/**
	 * Return codes for the methods below; 0 means success.
	 */
	public static final int HOST_NOT_COMPONENT = -2;
	public static final int ERROR_TAG_NOT_EXIST = -10;
	public static final int HAS_NO_PAGE_TAG_SET_NOW = -3;
	public static final int ACTIVITY_ALREADY_IN_STACK=-4;
	public static final int SET_PAGE_ID_IS_EMPTY_OR_EXIST=-5;
	public static final int RECHANGE_ID=-6;
	
	/**
	 * Holds weak references, so the stack does not keep fragments alive and an entry's get() can
	 * return null.
	 */
	private static Stack<WeakReference<Fragment>> mStack = new Stack<WeakReference<Fragment>>();
	private static Stack<String> tagStack = new Stack<String>();
	private static Map<String, Integer> tagTimes = new HashMap<String, Integer>();
	
	
	
	/**
	 * A null URI or a URI that is not a component URL empties the whole stack and returns -2. If f
	 * is already on top, the method returns -4 and pushes nothing.
	 */
	public static int insertComponentPage(Fragment f,  Uri uri,String tag) {
		if(uri != null && isComponentUrlHost(uri)){
			if(mStack.size()>0 && mStack.peek().get() == f){
				return ACTIVITY_ALREADY_IN_STACK;
			}
			push(tag,f);
		}else{
			clear();
			return HOST_NOT_COMPONENT;
		}
		return 0;
	}
	
	private static boolean isComponentUrlHost(Uri uri){
		// Matches the host component.xm, or any URL with an http or https scheme.
		return "component.xm".equals(uri.getHost()) || "http".equals(uri.getScheme()) || "https".equals(uri.getScheme());
		
	}

	private static void push(String tag,Fragment f) {
		mStack.push(new WeakReference<Fragment>(f));
		tagStack.push(tag);
		
		// Counts the occurrences of a tag; pushing "a" twice leaves tagTimes at a=2.
		int idStackTime = 0;
		if(tagTimes.containsKey(tag)){
			idStackTime = tagTimes.get(tag);
			idStackTime++;
		}else{
			idStackTime = 1;
		}
		tagTimes.put(tag, idStackTime);
	}
	public static boolean isStackEmpty(){
		return tagStack.size() == 0;
	}
	public static boolean isTopFragment(Fragment f){
		return !mStack.empty() && f == mStack.peek().get();
	}
	private static boolean isExist(String tag){
		if(!tagStack.empty()){
			// Stack.search returns a 1-based distance from the top, or -1 when the tag is absent.
			if(tagStack.search(tag) >= 0)
				return true;
		}
		return false;
	}
	
	public static void clear(){
		// All three structures are cleared together, and only when the fragment stack is not
		// empty.
		if(!mStack.empty()){
			mStack.clear();
			tagStack.clear();
			tagTimes.clear();
		}
	}
	public static boolean contains(Fragment f){
		for (WeakReference<Fragment> reference : mStack) {
			if(reference != null && reference.get() != null){
				if(reference.get() == f)
					return true;
			}
		}
		return false;
	}
	
	public static void destroy(Fragment f){
		if(mStack.size() > 0){
			// Only the top fragment can be removed this way; any other f leaves the stack
			// unchanged. The tag count goes down by one, for example 2 to 1, and the tag is
			// removed once its count would reach 0.
			if(mStack.peek().get() == f){
				mStack.pop();
				String tag = tagStack.pop();
				int topTimes = 0;
				if(tagTimes.containsKey(tag)){
					topTimes = tagTimes.get(tag);
					if(topTimes <= 1){
						tagTimes.remove(tag);
					}else{
						topTimes--;
						tagTimes.put(tag, topTimes);
					}
				}
			}
		}
	}

	public static WeakReference<Fragment> getLastFragment(){
		// Vector.lastElement throws NoSuchElementException on an empty stack, so callers should
		// check isStackEmpty first.
		return mStack.lastElement();
	}
	
	public static String getLastStringTag(){
		return tagStack.lastElement();
	}

	/**
	 * Pops pages from the top until the deepest remaining occurrence of tag, and that page is
	 * popped as well. For example, with [a, b, a, c] from bottom to top, popToTag("a") pops c,
	 * then the upper a (its count goes from 2 to 1), then b, then the last a, and returns 0.
	 */
	public static int popToTag(String tag){
		if(tag == null){
			return ERROR_TAG_NOT_EXIST;
		}
		while(isExist(tag)){
			String idYpst = tagStack.peek();
			int idsTimes = 0;
			if(tagTimes.containsKey(idYpst))
				idsTimes = tagTimes.get(idYpst);
			// The last occurrence of tag is on top. A live fragment is popped and destroyed, and
			// the method returns 0.
			if(tag.equals(idYpst) && idsTimes <= 1){
				Reference<Fragment> topFragment = mStack.peek();
				if(topFragment != null && topFragment.get() != null && HybridContainerHelper.checkLifecycle(topFragment.get())){
					if(mStack.size() > 0){
						String popTag = tagStack.pop();
						Fragment fragment = mStack.pop().get();
						if(fragment instanceof IfragmentCarrier){
							((IfragmentCarrier) fragment).destoryCurrentFragmentDirectly();
						}
						if(tagTimes.containsKey(popTag)){
							tagTimes.remove(popTag);
						}
					}
					return 0;
				}else{
					// If the target fragment is already gone or fails its lifecycle check, its
					// entry is dropped and -10 is returned.
					tagStack.pop();
					mStack.pop();
					if(tagTimes.containsKey(idYpst)){
						tagTimes.remove(idYpst);
					}
					return ERROR_TAG_NOT_EXIST;
				}
			}else{
				// This entry is above the target, or it is an earlier copy of the target tag. It
				// is popped and its count goes down by one.
				tagStack.pop();
				Fragment fragment = mStack.pop().get();
				if(HybridContainerHelper.checkLifecycle(fragment) && fragment instanceof IfragmentCarrier){
					((IfragmentCarrier) fragment).destoryCurrentFragmentDirectly();
				}
				if(idsTimes == 1){
					tagTimes.remove(idYpst);
				}else if(idsTimes > 1){
					idsTimes--;
					tagTimes.put(idYpst, idsTimes);
				}
			}
		}
		
		// Also reached when tag is not on the stack at all, including when the stack is empty.
		return ERROR_TAG_NOT_EXIST;
	}

}
