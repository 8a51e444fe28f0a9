package com.fenlanor.view.bookmarkview;

/** Chooses which children a node's expand adds. */
public interface INodeFilter {
}
