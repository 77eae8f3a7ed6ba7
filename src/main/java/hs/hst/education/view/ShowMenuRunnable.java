package hs.hst.education.view;

/**
 * Posted with a delay so that the menu of the listener's view shows again.
 */
class ShowMenuRunnable implements Runnable{

	final MenuItemClickListener owner;

	ShowMenuRunnable(MenuItemClickListener owner){ this.owner = owner; }

	@Override
	public void run(){
		owner.menuView.show();
	}
}
