package org.fenlario.core.db;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.query.AutoQuery;
import org.springframework.core.convert.support.DefaultConversionService;

/**
 * Stand-in for the server's AutoQuery: it reads the VO behind the inventory class (the parameter of its valueOf),
 * keeps the rows that match every field=value condition, and sets their inventories on a new reply.
 */
public class QueryFacade {
    public static APIQueryReply query(APIQueryMessage msg) throws ReflectiveOperationException {
        AutoQuery autoQuery = msg.getClass().getAnnotation(AutoQuery.class);
        Method valueOf = Arrays.stream(autoQuery.inventoryClass().getMethods())
                .filter(m -> m.getName().equals("valueOf") && m.getParameterCount() == 1)
                .findFirst().orElseThrow(NoSuchMethodException::new);
        Class<?> voClass = valueOf.getParameterTypes()[0];
        List<?> rows = DatabaseFacade.transaction(em -> {
            CriteriaBuilder cb = em.getCriteriaBuilder();
            CriteriaQuery<Object> query = cb.createQuery();
            Root<?> root = query.from(voClass);
            List<Predicate> predicates = new ArrayList<>();
            for (String condition : msg.getConditions()) {
                String[] fieldAndValue = condition.split("=", 2);
                Path<Object> field = root.get(fieldAndValue[0]);
                predicates.add(cb.equal(field, DefaultConversionService.getSharedInstance().convert(fieldAndValue[1], field.getJavaType())));
            }
            return em.createQuery(query.select(root).where(predicates.toArray(new Predicate[0]))).getResultList();
        });
        List<Object> inventories = new ArrayList<>();
        for (Object row : rows) {
            inventories.add(valueOf.invoke(null, row));
        }
        APIQueryReply reply = autoQuery.replyClass().getDeclaredConstructor().newInstance();
        autoQuery.replyClass().getMethod("setInventories", List.class).invoke(reply, inventories);
        return reply;
    }
}
