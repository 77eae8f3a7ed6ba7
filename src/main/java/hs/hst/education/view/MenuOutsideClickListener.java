/*
 * Hides its MenuView when the view it is attached to is clicked.
 */
package hs.hst.education.view;

import android.view.View;

class MenuOutsideClickListener implements View.OnClickListener{

	final MenuView menuView;

	MenuOutsideClickListener(MenuView menuView){
		this.menuView = menuView;
	}	

	    @Override
	    public void onClick(View view)
	    {
	        menuView.hide();
	    }
}
