// Stand-in for the list library's adapter module marker interface: it has no members.
package app.list.base.adapter.core.module;

public interface AdapterModule {
}
