/*
 * Declares nothing of its own; implementers get only the fragment lifecycle binding and the
 * BaseActionView members.
 */
package com.norvalio.tool.core.view;

public interface IFilterView extends FragmentActionView {
}
