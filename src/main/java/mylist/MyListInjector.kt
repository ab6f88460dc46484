package mylist

import com.pritefen.readlater.MyListFragment

/** The fragment component's injector for My list (injectMyListFragment of the generated component). */
interface MyListInjector {
    fun injectMyListFragment(myListFragment: MyListFragment)
}
