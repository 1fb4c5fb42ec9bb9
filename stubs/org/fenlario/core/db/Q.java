package org.fenlario.core.db;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.persistence.metamodel.SingularAttribute;

// Stand-in for the server's query builder: JPA criteria over the metamodel attributes, equal conditions only.
public class Q<T> {
    private final Class<T> type;
    private final Map<SingularAttribute<T, ?>, Object> conditions = new LinkedHashMap<>();
    private SingularAttribute<T, ?> selected;

    private Q(Class<T> type) {
        this.type = type;
    }

    public static <T> Q<T> New(Class<T> type) {
        return new Q<>(type);
    }

    public Q<T> eq(SingularAttribute<T, ?> attribute, Object value) {
        conditions.put(attribute, value);
        return this;
    }

    public Q<T> select(SingularAttribute<T, ?> attribute) {
        selected = attribute;
        return this;
    }

    public <V> V find() {
        List<V> results = listValues();
        return results.isEmpty() ? null : results.get(0);
    }

    @SuppressWarnings("unchecked")
    public <V> List<V> listValues() {
        return DatabaseFacade.transaction(em -> {
            CriteriaBuilder cb = em.getCriteriaBuilder();
            CriteriaQuery<Object> query = cb.createQuery();
            Root<T> root = query.from(type);
            query.select(selected == null ? root : root.get(selected));
            query.where(conditions.entrySet().stream().map(c -> cb.equal(root.get(c.getKey()), c.getValue())).toArray(Predicate[]::new));
            return (List<V>) em.createQuery(query).getResultList();
        });
    }
}
