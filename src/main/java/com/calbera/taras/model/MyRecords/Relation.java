/*
 * Pairs a RelationId with a RelationName, both public Strings that are also exposed through
 * accessors; the no-argument constructor leaves both null.
 */
package com.calbera.taras.model.MyRecords;

public class Relation {
    public String RelationId;

    public String RelationName;

    public Relation() {
    }

    public String getRelationId() {
        return RelationId;
    }

    public void setRelationId(String relationId) {
        RelationId = relationId;
    }

    public String getRelationName() {
        return RelationName;
    }

    public void setRelationName(String relationName) {
        RelationName = relationName;
    }
}
